/*
 * Opens the details of each TestItem passed to it in BookATestActivity.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

class BookTestItemSelectAction(private val activity: BookATestActivity) :
    (TestItem) -> Unit {
    override fun invoke(testItem: TestItem) {
        activity.openTestDetails(testItem)
    }
}
