/*
 * Reacts to a resume flag on the home fragment. When the flag is true, it resets the cart and
 * refreshes, reloads patient details for guests, clears walletUpdated, and runs the action for any
 * pending uiState.
 */
package app.booktest

import app.helpers.TestCartRepository
import app.viewmodel.PatientHomeViewModel

class HomeStateObserver(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(isResumed: Boolean) {
        if (isResumed) {
            fragment.resetCartAndRefresh()
            if (TestCartRepository.isGuestLoggedIn()) {
                fragment.loadPatientDetails(null)
            }
            fragment.homeViewModel.walletUpdated.value = false
            // LoadingState opens booking, EmptyState checks the city first, and ReadyState clicks
            // the header button; any other value does nothing.
            when (fragment.homeViewModel.uiState.value) {
                PatientHomeViewModel.UiState.LoadingState -> {
                    fragment.openBookTest()
                }

                PatientHomeViewModel.UiState.EmptyState -> {
                    fragment.checkCityAndBook()
                }

                PatientHomeViewModel.UiState.ReadyState -> {
                    fragment.binding!!.header.button.performClick()
                }

                else -> {}
            }
            // Clearing the state means the pending action runs once, not again on the next resume.
            fragment.homeViewModel.uiState.value = null
        }
    }
}
