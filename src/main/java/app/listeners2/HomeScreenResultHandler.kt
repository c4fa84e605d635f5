/*
 * Handles a result returning to the home screen. A city change with the city available refreshes
 * home and resets the city state; anything else opens the initial tab. Any pending UI state is
 * then acted on.
 */
package app.listeners2

import app.viewmodel.PatientHomeViewModel.UiState
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class HomeScreenResultHandler(private val activity: HomeScreenActivity) :
    (Boolean) -> Unit {


    override fun invoke(cityChanged: Boolean) {
        if (cityChanged && activity.isCityAvailable) {
            activity.refreshHome()
            activity.resetCityState()
        } else {
            activity.openInitialTab()
        }
        when (val state = activity.homeViewModel.uiState.value) {
            is UiState.OfflineState -> {
                activity.selectedTab = 1
                activity.showTab(1)
            }
            is UiState.IdleState -> {
                activity.binding.navHeader.profileButton.performClick()
            }
            is UiState.RetryState -> {
                state.action()
            }
            else -> Unit
        }
        // Posting null clears the handled state, so its action does not run again on the next
        // result.
        activity.homeViewModel.uiState.postValue(null)
    }
}
