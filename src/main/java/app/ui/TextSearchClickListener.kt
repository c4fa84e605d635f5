/*
 * Sends the text shown in the tapped row's codeView to the adapter's onCodeChanged.
 */
package app.ui

import android.view.View

class TextSearchClickListener(val adapter: TextSearchAdapter, val holder: TextSearchAdapter.TextSearchViewHolder):View.OnClickListener {
	override fun onClick(v: View?) {
		adapter.onCodeChanged(holder.binding.codeView.text.toString())
	}
}
