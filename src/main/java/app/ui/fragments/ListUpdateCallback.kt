package app.ui.fragments

import app.helpers.hide
import app.helpers.showView
import o3.i_2

class ListUpdateCallback(private val owner : CorporateSearchFragment) : (i_2) -> Unit {
    override fun invoke(event : i_2) {
        owner.adapter.f(event)
        owner.binding!!.progressBar?.hide()
        // The progress bar is hidden either way. The message view shows only for an empty result.
        if(event.isNotEmpty()) {
            owner.binding!!.messageView?.hide()
        } else {
            owner.binding!!.messageView?.showView()
        }
    }
}
