/*
 * Suspend block, run with a CoroutineScope on the address screen, that decides what follows after
 * an address is chosen. First it checks whether the saved address lies in the same city cluster as
 * the stored city. It queries PatientDatabase on Dispatchers.IO and writes the result into the
 * shared cityChanged flag. If the flag is set, the address's city is saved to prefs and the
 * address is returned at once. Otherwise it compares the intent's address with the view model's
 * selected one, and then either returns it after pincode validation or shows one of three alerts
 * whose callbacks take over.
 */
package app.listeners2

import app.helpers.SecurePreferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class CityChangeCoroutine(
    private val savedAddress: UserSavedAddress?,
    private val cityChanged: Ref.BooleanRef,
    private val activity: SelectAddressActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The login's stored city comes first; the saved address's city is used only when that
        // value is null.
        val cityName = SecurePreferences.getLogin().getString("cityName")
            ?: savedAddress?.address?.city
        // When neither source gives a city, cityChanged keeps the value the caller set, and the
        // branch below goes by that value.
        if (!cityName.isNullOrEmpty()) {
            // Database reads run on the IO dispatcher, and the rest of the block, including the
            // dialogs, resumes on the caller's context.
            val cityEntity: CityEntity? = withContext(Dispatchers.IO) {
                PatientDatabase.getInstance(activity).cityDAO().getCity(cityName ?: "")
            }

            // If the city is not found, config id 0 is queried.
            val cityClusters: List<CityEntity>? = withContext(Dispatchers.IO) {
                PatientDatabase.getInstance(activity).cityDAO()
                    .getClusterCityList(cityEntity?.groupedCityConfigId ?: 0)
            }

            // The flag becomes true only if some cluster city matches both the saved address's
            // city name and its state, and a null list gives false. For example, the cluster
            // [Pune/Maharashtra, Mumbai/Maharashtra] with a saved address of Mumbai, Maharashtra
            // sets it true.
            cityChanged.element = cityClusters?.any {
                it.cityName == savedAddress?.address?.city &&
                        it.stateName == savedAddress!!.address!!.state
            } ?: false
        }

        if (cityChanged.element) {
            val cityEntity: CityEntity? = withContext(Dispatchers.IO) {
                // The city is read again by the saved address's own city name, so that row is the
                // one saved to prefs.
                PatientDatabase.getInstance(activity).cityDAO().getCity(
                    savedAddress?.address?.city ?: ""
                )
            }
            cityEntity?.let { activity.saveCityToPrefs(it) }
            SelectAddressActivity.returnSelectedAddress(activity)
        } else {
            val extras = activity.intent.extras
            val selectedAddress = extras?.getParcelable<UserSavedAddress>("address")
            val currentAddress = activity.addressViewModel.getSelectedAddress()
            // Stays false on every dialog path, so the address is returned here only when
            // validatePincode succeeds. A null currentAddress returns nothing and shows no dialog.
            var slotValid = false
            if (currentAddress != null) {
                if (selectedAddress?.address?.city == currentAddress.address?.city &&
                    selectedAddress?.address?.state == currentAddress.address?.state
                ) {
                    // Same city and state: the slot is kept only when locality and pincode match too
                    if (selectedAddress?.address?.locality == currentAddress.address?.locality &&
                        selectedAddress?.address?.pincode == currentAddress.address?.pincode
                    ) {
                        slotValid = activity.validatePincode(currentAddress)
                    } else {
                        val title = activity.getString(R.string.alert)
                        val message = activity.getString(R.string.alert_different_locality_slot_update)
                        val positive = activity.getString(R.string.ok)
                        val negative = activity.getString(R.string.cancel)
                        // The user's answer is handled by DifferentLocalityAlertCallback, not
                        // here.
                        activity.showAlertDialog(
                            message,
                            positive,
                            negative,
                            DifferentLocalityAlertCallback(activity),
                            false,
                            title
                        )
                    }
                } else if (activity.intent.extras?.getBoolean("isOrderModify") == true) {
                    // In order-modify mode a city change gets its own alert, whose callback is
                    // given no activity.
                    val title = activity.getString(R.string.alert)
                    val message = activity.getString(R.string.alert_city_update)
                    val positive = activity.getString(R.string.ok)
                    val negative = activity.getString(R.string.cancel)
                    activity.showAlertDialog(
                        message,
                        positive,
                        negative,
                        CityUpdateAlertCallback,
                        false,
                        title
                    )
                } else {
                    // Neither order-modify nor same city: the alert uses the cart-clear message,
                    // and CartClearAlertCallback handles the answer.
                    val title = activity.getString(R.string.alert)
                    val message = activity.getString(R.string.alert_city_update_cart_clear)
                    val positive = activity.getString(R.string.ok)
                    val negative = activity.getString(R.string.cancel)
                    activity.showAlertDialog(
                        message,
                        positive,
                        negative,
                        CartClearAlertCallback(activity),
                        false,
                        title
                    )
                }
            }
            if (slotValid) {
                SelectAddressActivity.returnSelectedAddress(activity)
            }
        }
    }
}
