/*
 * Shows a loading message, fetches tests for the item's wellness id, then dismisses the progress
 * before touching the cart.
 */
package app.booktest

import base.BaseActivity
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

internal suspend fun loadTestItem(
    activity: SearchTestActivity,
    wellnessItem: TestItem
) {
    BaseActivity.showLoadingMessage(activity)
    val id = wellnessItem.wellnessItemId
    val resultHolder = activity.fetchTests(id, null)
    val test = resultHolder?.data?.test?.firstOrNull()
    BaseActivity.dismissProgressQuick(activity)
    // A fetched test is added with true first; the original item is then added with false either
    // way.
    test?.let {
        val NO_FLAG = SearchTestActivity.NO_FLAG
        activity.addTestToCart(it, true)
    }
    activity.addTestToCart(
        wellnessItem, false
    )
}
