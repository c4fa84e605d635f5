/*
 * Forwards a document row click to its adapter with the row position and document name, null if no
 * document.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.request.profile.update.DocumentItem

class DocumentClickListener(
    private val owner: DocumentAdapter,
    private val position: Int,
    private val document: DocumentItem?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.onDocumentAction(position, document?.name)
    }
}
