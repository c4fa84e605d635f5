/*
 * Routes a tap on a document row either to file picking or to opening that row's document,
 * choosing by comparing the row's label text with the localized "choose file" string.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.profile.update.DocumentItem

class DocumentClickListener2(
    val label: String,
    val holder: DocumentAdapter.DocumentViewHolder,
    val adapter: DocumentAdapter,
    val position: Int,
    val document: DocumentItem?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The label is matched against the resource string in the view's current context, so it
        // must have been built from the same resource and locale to reach the pick branch.
        if (label == holder.binding.rootView.context.getString(R.string.choose_file)) {
            // Pick a file
            adapter.onPositionClick(position)
        } else {
            // Open the selected document
            adapter.onPathSelected(document?.url)
        }
    }
}
