/*
 * Handles a tap on a test in SearchTestActivity's list. A test not available in the city gets an
 * alert with an OK button, and any other test is passed to SearchTestActivity.onTestItemClicked.
 */
package app.booktest

import androidx.recyclerview.widget.RecyclerView
import app.helpers.getStringById
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class TestItemClickHandler(
    private val activity: SearchTestActivity,
    private val recyclerView: RecyclerView,
) : (TestItem) -> Unit {
    override fun invoke(item: TestItem) {
        if (!item.isAvailableInCity()) {
            val message = recyclerView.context.getString(R.string.test_not_available)
            // NoOpIntConsumer makes the button callback do nothing, so the alert only informs.
            activity.showAlertDialog(
                message,
                recyclerView.getStringById(R.string.ok),
                "",
                NoOpIntConsumer
            )
        } else {
            SearchTestActivity.onTestItemClicked(activity, item)
        }
    }
}
