/*
 * Passes the toggle flag to the view model's loadingData with postValue, which may be called from
 * any thread.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.BookATestActivity

class BookATestToggleAction(private val activity: BookATestActivity) : (Boolean) -> Unit {
    override fun invoke(isClick: Boolean) {
        activity.viewModel.loadingData.postValue(isClick)
    }
}
