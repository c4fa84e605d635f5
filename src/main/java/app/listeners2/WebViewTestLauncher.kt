/*
 * Shows a loader, fetches tests for the item's wellness id and dismisses the loader. It then
 * selects the first returned test with true, if there is one, and always selects the item itself
 * with false.
 */
package app.listeners2

import base.BaseActivity
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.WebViewActivity

suspend fun launchWebViewTest(activity: WebViewActivity, item: TestItem) {
    BaseActivity.showLoadingMessage(activity)
    val response = activity.fetchTests(item.wellnessItemId, null)
    var firstTest: TestItem? = null
    if (response != null && response.data != null && response.data!!.test != null) {
        firstTest = response.data!!.test!!.firstOrNull()
    }
    BaseActivity.dismissProgressQuick(activity)
    if (firstTest != null) {
        activity.selectTest(firstTest, true)
    }
    activity.selectTest(item, false)
}
