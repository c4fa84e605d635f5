/*
 * Validates the locality of an address before saving it. It reads the city for the state from the
 * local database on the IO dispatcher. Then, back on the caller's context, it either starts the
 * save or shows an error toast. The save result is observed by AddAddressObserver, tied to the
 * activity's lifecycle.
 */
package app.listeners2

import androidx.lifecycle.liveData
import app.helpers.CommonUtils
import app.viewmodel.AddAddressCoroutine
import app.viewmodel.addAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.ui.activities.AddAddressActivity

class LocalityValidationCoroutine(private val activity: AddAddressActivity,
                                  private val cityName: String,
                                  private val stateName: String) {
    suspend operator fun invoke() {
        val city = withContext(Dispatchers.IO) {
            PatientDatabase.getInstance(activity).cityDAO().getCity(stateName)
        }
        if (city != null) {
            activity.apply {
                // This passes when the city has pin codes enabled, or when the locality name is
                // non-empty and not "unknown" in any letter case or padding; for example, "
                // Unknown " fails the second test.
                if (city.pinCodeEnabled == 1 || (cityName.isNotEmpty() && !cityName.trim().equals("unknown", ignoreCase = true))) {
                    val localityAddress =
                        localityAddresses[localityAddresses.lastIndex]
                    activity.apply {
                        val model = addressViewModel
                        // With a pending search and a known address id, the request goes through
                        // addAddress with that id; otherwise AddAddressCoroutine is used without
                        // one.
                        if (model.isSearchPending && addressId != null) {
                            val request = buildAddressRequest(localityAddress)
                            liveData(Dispatchers.IO) { addAddress(model, addressId!!, request) }
                                .observe(activity, AddAddressObserver(activity))
                        } else {
                            val request = buildAddressRequest(localityAddress)
                            liveData(Dispatchers.IO) { AddAddressCoroutine(model, request) }
                                .observe(activity, AddAddressObserver(activity))
                        }
                    }
                } else if (cityName.isEmpty()) {
                    CommonUtils.showLongToast(activity, getString(R.string.empty_locality_error))
                } else if (cityName.trim().equals("unknown", ignoreCase = true)) {
                    CommonUtils.showLongToast(activity, getString(R.string.select_valid_locality))
                }
            }


        } else {
            // No matching city in the local master data
            AddAddressActivity.showCityError(activity)
        }
    }
}
