/*
 * Handles an address picked on the home screen by starting a city lookup for it in the activity's
 * lifecycle scope, so the lookup is cancelled if the activity is destroyed.
 */
package app.listeners2

import android.location.Address
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class AddressSelectionHandler(private val activity: HomeScreenActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value is passed on as null; a value that is not an Address throws here.
        val address = value as Address?
        activity.lifecycleScope.launch { CityFromAddressLookup(address, activity).lookup() }
    }
}
