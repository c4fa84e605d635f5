/*
 * Clears the home view model's UI state to null, then calls resetHome on the activity.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class HomeResetLambda(private val activity: HomeScreenActivity) : Function0<Unit> {
    override fun invoke() {
        activity.homeViewModel.apply { uiState.value = null }
        activity.resetHome()
    }
}
