/*
 * Fetches the super panel test for the tapped test's wellness item, then adds the tapped test to
 * the cart. If one of the super panel's codes has the tapped item as its parent, the super panel
 * is added first. A loading message covers only the fetch. In multi-select mode both tests go
 * straight through addTestToCart. Otherwise each test gets its own AddTestToCartTask on the
 * activity's lifecycle scope, and the super panel also joins the comparison list.
 */
package app.listeners2

import base.BaseActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.ui.activities.BookATestActivity

/**
 * Coroutine that handles adding a test to cart, auto-adding super panel tests if needed.
 */
object BookTestCoroutine {

    suspend fun run(activity: BookATestActivity, item: TestItem, position: Int) {
        BaseActivity.showLoadingMessage(activity)

        val wellnessItemId = item.wellnessItemId
        val minCount = activity.viewModel.minCount
        val response: TestListResponse? = activity.fetchTests(wellnessItemId, minCount)
        val superPanelTest = response?.data?.test?.firstOrNull()

        BaseActivity.dismissProgressQuick(activity)

        // This is false when the response, its first test or its code list is null, so a failed
        // fetch adds only the tapped item.
        val hasSuperPanel = superPanelTest?.superPanelTestCodes?.any { it.parentCode == item.itemId } == true

        if (activity.viewModel.multiSelect) {
            if (superPanelTest != null && hasSuperPanel) {
                activity.addTestToCart(superPanelTest)
            }
            activity.addTestToCart(item)
        } else {
            if (superPanelTest != null && hasSuperPanel) {
                activity.lifecycleScope.launch { AddTestToCartTask(superPanelTest, activity, true, position).execute() }
                // The adapter gets the whole selectedTests list and a full refresh so the
                // comparison view shows the added super panel.
                activity.viewModel.selectedTests.add(superPanelTest)
                val compareAdapter = activity.viewModel.compareAdapter
                compareAdapter.items2 = activity.viewModel.selectedTests
                compareAdapter.notifyDataSetChanged()
            }
            activity.lifecycleScope.launch { AddTestToCartTask(item, activity, false, position).execute() }
        }
    }
}
