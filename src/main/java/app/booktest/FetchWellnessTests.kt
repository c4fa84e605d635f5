/*
 * Fetches the wellness test linked to an item and hides the progress indicator. It adds the first
 * returned test silently, if there is one, then adds the item itself with toast and loading
 * update.
 */
package app.booktest

import base.BaseActivity
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse

private suspend fun fetchWellnessTests(fragment : HomeFragment, item : TestItem){
    val response = fragment.baseActivity.fetchTests(item.wellnessItemId, null) as TestListResponse?
    val tests = response?.data?.test?.firstOrNull()
    BaseActivity.dismissProgressQuick(fragment.baseActivity)
    if(tests != null){
        addToCartAction(tests, true, fragment)
    }
    addToCartAction(item, false, fragment)
}
