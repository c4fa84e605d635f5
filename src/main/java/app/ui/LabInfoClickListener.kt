/*
 * Sends the tapped row's lab item to the adapter's onLabClick, and ignores the click when the
 * holder has no position.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LabInfoClickListener(val holder: LabAdapter.LabViewHolder, val adapter: LabAdapter):View.OnClickListener {
	override fun onClick(v: View?) {
		if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
			adapter.onLabClick(adapter.items[holder.bindingAdapterPosition])
		}
	}
}
