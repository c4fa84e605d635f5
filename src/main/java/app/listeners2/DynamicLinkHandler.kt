/*
 * Handles a dynamic link that carries test codes. It splits the comma-separated codes and asks the
 * home view model which of them are available in the city stored in the login preferences. The
 * observed result goes to HomeTestListHandler for the home screen.
 */
package app.listeners2

import app.helpers.SecurePreferences
import app.viewmodel.CartViewModel2
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class DynamicLinkHandler(
    private val activity: HomeScreenActivity,
    private val linkData: DynamicLinkData
) : () -> Unit {
    override fun invoke() {
        linkData.testCode?.let { testCodeStr ->
            val list: List<String> = testCodeStr.split(",")
            // split always returns at least one element, so this holds for any non-null string,
            // even an empty one.
            if (list.size > 0) {
                // Fails early when the home view model is not initialised yet
                activity.homeViewModel
                val availability =
                    activity.homeViewModel.checkTestsAvailability(
                        SecurePreferences.getLogin().getInt(-1, "cityId"), list, null,
                        false, 24
                    )

                availability.observe(activity, ObserverAdapter2(HomeTestListHandler(activity)))
            }
        }
    }
}
