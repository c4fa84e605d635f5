/*
 * Passes each selected index to the booking activity by posting it into its view model's
 * countData.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.BookATestActivity

class BookATestSelectionListener(private val activity: BookATestActivity) :
    Function1<Int, Unit> {

    override fun invoke(index: Int) {
        activity.viewModel.countData.postValue(index)
    }
}
