/*
 * Function object that forwards each tapped corporate item to the owner's onItemSelected.
 */
package app.ui.fragments

import zalberen.com.zalberen.network.response.corporate.CorporateItem

class CorporateItemHandler(private val owner : CorporateSearchFragment) : (CorporateItem) -> Unit{
    override fun invoke(item : CorporateItem) {
        owner.onItemSelected(item)
    }
}
