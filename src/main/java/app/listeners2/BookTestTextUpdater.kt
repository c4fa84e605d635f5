/*
 * Stores the chosen count on the booking screen's view model and rebuilds its test list and screen
 * flow. It then fills the category field with the applied label, or clears it when the count is
 * null.
 */
package app.listeners2

import app.base.BookATestDialog
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.BookATestActivity

class BookTestTextUpdater(private val activity: BookATestActivity, private val host: BookATestDialog) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        activity.viewModel.maxCount = value
        activity.resetTestList()
        activity.handleScreenFlow()
        activity.binding.edtCategory.setText(
            if (value == null) "" else String.format("%s", host.getString(R.string.applied))
        )
    }
}
