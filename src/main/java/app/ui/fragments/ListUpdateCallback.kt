/*
 * Callback for each new paged corporate list. It submits the list to the owner's adapter and hides
 * the progress bar. It shows the message view only when the list has no items.
 */
package app.ui.fragments

import app.helpers.hide
import app.helpers.showView
import androidx.paging.PagedList
import zalberen.com.zalberen.network.response.corporate.CorporateItem

class ListUpdateCallback(private val owner : CorporateSearchFragment) : (PagedList<CorporateItem>) -> Unit {
    override fun invoke(event : PagedList<CorporateItem>) {
        owner.adapter.submitList(event)
        owner.binding!!.progressBar?.hide()
        if(event.isNotEmpty()) {
            owner.binding!!.messageView?.hide()
        } else {
            owner.binding!!.messageView?.showView()
        }
    }
}
