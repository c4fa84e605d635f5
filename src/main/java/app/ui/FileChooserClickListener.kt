/*
 * Handles a click on a document row by calling DocumentAdapter.onPositionClick with the stored
 * position, but only when the text captured at creation equals the choose_file string.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.R

class FileChooserClickListener(
    private val text: String,
    private val holder: DocumentAdapter.DocumentViewHolder,
    private val owner: DocumentAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        text.takeIf { it == holder.binding.rootView.context.getString(R.string.choose_file) }
            ?.also { owner.onPositionClick(position) }
    }
}
