/*
 * Dispatches one click handler to several screens by the type number fixed at construction,
 * casting host to the class that type expects, so a mismatched host throws ClassCastException on
 * click. Type 0 opens the terms page in the web view screen, 1 acts on the address selection
 * button, 2 confirms a delete sheet, and any other value reports a city choice.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import app.booktest.HomeTabType
import app.city.picker.CityPopupFragment
import app.ui.fragments.DeleteRequestBottomSheet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.SelectAddressActivity
import zalberen.com.zalberen.ui.activities.WebViewActivity

class ActionClickListener4(val host: Any, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = host as LoginWithPassword
                val extra = Bundle()
                extra.putString("webUrl", "https://www.diagnostics.example/term-of-use")
                extra.putString("screenTitle", activity.getString(R.string.terms_and_conditions))
                activity.startActivityWithAnim(WebViewActivity::class.java, extra)
            }
            1 -> {
                val activity = host as SelectAddressActivity
                // The action depends on the button's displayed text exactly matching one of three
                // localized strings; any other label does nothing.
                when (activity.binding.actionButton.text) {
                    activity.getString(R.string.book_a_slot) ->{

                        val activeAddress = activity.addressViewModel.getSelectedAddress()
                        if (activeAddress != null && activity.validatePincode(activeAddress)) {
                            val address = activity.addressViewModel.getSelectedAddress()?.address
                            // Values saved at login take priority; the selected address supplies
                            // city or state only when the saved value is null.
                            val city =
                                SecurePreferences.getLogin().getString("cityName") ?: address?.city
                            val state = SecurePreferences.getLogin().getString("stateName") ?: address?.state
                            // An empty or missing city shows the toast; the check runs in the
                            // activity's lifecycle scope, so it is cancelled if the screen is
                            // destroyed.
                            if (city.isNullOrEmpty().not() && state != null) {
                                activity.lifecycleScope.launch { AddressCityCheck(address, city, state, activity).run() }
                            } else {
                                CommonUtils.showLongToast(activity, activity.getString(R.string.select_city_in_home))
                            }
                        }
                    }
                    activity.getString(R.string.add_address) -> activity.startActivityWithAnim(AddAddressActivity::class.java, null, null, 12, 32)
                    activity.getString(R.string.update_address) -> {
                        var cityChanged = Ref.BooleanRef()
                        val selectedAddress = activity.addressViewModel.getSelectedAddress()
                        activity.lifecycleScope.launch { CityChangeCoroutine(selectedAddress,cityChanged,activity).invoke(this) }
                    }
                }

            }
            2 -> {
                val sheet = host as DeleteRequestBottomSheet
                // The result callback runs before dismiss, while the sheet is still shown.
                sheet.onResult.invoke()
                sheet.dismiss()
            }
            else -> {
                val sheet = host as CityPopupFragment
                // The city popup's other-city callback always receives the cart tab here.
                sheet.onOtherCitySelected.invoke(HomeTabType.CART)
            }
        }
    }
}
