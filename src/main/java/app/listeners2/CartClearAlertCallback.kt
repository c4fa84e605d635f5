package app.listeners2

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

/**
 * Answer to the "city update clears the cart" alert: OK (0) makes the selected address's city the
 * current city and hands the address back; Cancel keeps the user on the address list.
 */
class CartClearAlertCallback(private val activity: SelectAddressActivity) : (Int) -> Unit {
    override fun invoke(button: Int) {
        if (button != 0) return
        activity.lifecycleScope.launch {
            val city = activity.addressViewModel.getSelectedAddress()?.address?.city ?: ""
            val cityEntity = withContext(Dispatchers.IO) { PatientDatabase.getInstance(activity).cityDAO().getCity(city) }
            cityEntity?.let { activity.saveCityToPrefs(it) }
            SelectAddressActivity.returnSelectedAddress(activity)
        }
    }
}
