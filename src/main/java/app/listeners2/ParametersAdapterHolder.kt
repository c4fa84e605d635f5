package app.listeners2

import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

/** A test's details action in the booking list opens the test's details. */
class ParametersAdapterHolder(private val activity: BookATestActivity) : (TestItem) -> Unit {
    override fun invoke(item: TestItem) = activity.openTestDetails(item)
}
