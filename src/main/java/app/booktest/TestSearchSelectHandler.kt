/*
 * Forwards a tapped test item, which may be null, to SearchTestActivity's static click handler
 * together with the activity.
 */
package app.booktest

import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class TestSearchSelectHandler(private val activity: SearchTestActivity) :
    Function1<TestItem?, Unit> {
    override fun invoke(item: TestItem?) {
        SearchTestActivity.onTestItemClicked(activity, item)
    }
}
