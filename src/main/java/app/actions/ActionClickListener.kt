/*
 * Sends a click to a host screen picked by the integer type. The constructor pairs a host object
 * with a type code. onClick casts the host to the class for that code and runs its action: going
 * back, opening the add-address screen, dismissing the delete sheet, or choosing another city.
 * Codes 0 to 3 have their own branches, and any other value goes to the city popup.
 */
package app.actions

import android.view.View
import app.booktest.HomeTabType
import app.city.picker.CityPopupFragment
import app.ui.fragments.DeleteRequestBottomSheet
import zalberen.com.zalberen.patientmerge.MergePatientActivity
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class ActionClickListener(private val fragment: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (fragment as MergePatientActivity).onBackPressed()
            1 -> (fragment as LoginWithPassword).apply {
                hideSoftKeyboard()
                // Nothing happens unless the bottom section is visible. If it is, a visible icon3
                // moves on to the OTP step; otherwise the screen goes back.
                if (binding.sectionBottom.root.visibility == View.VISIBLE) {
                    if (binding.sectionBottom.icon3.visibility == View.VISIBLE) {
                        showOtpVerifyStep()
                    } else {
                        onBackPressed()
                    }
                }
            }
            2 -> (fragment as SelectAddressActivity).apply {
                startActivityWithAnim(AddAddressActivity::class.java, null, null, 12, 32)
            }
            3 -> (fragment as DeleteRequestBottomSheet).dismiss()
            else -> (fragment as CityPopupFragment).onOtherCitySelected(HomeTabType.NOTIFICATIONS)
        }
    }
}
