/*
 * Handles clicks for three screens, picking the branch by clickId and casting target to match. Id
 * 0 on the address screen either opens the locality picker or checks the name and zip fields
 * before starting a city lookup. Id 1 on the wallet screen opens a FAQ page in a web view, and any
 * other id dismisses the radiology sheet.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.helpers.CommonUtils
import app.ui.fragments.RadiologyNotAllowedSheet
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.WebViewActivity
import zalberen.com.zalberen.ui.fragments.WalletFragment

/** Click listener shared by several screens; [clickId] selects the action. */
internal class MultiClickListener2(
    private val target: Any,
    private val clickId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickId) {
            0 -> {
                val addressActivity = target as AddAddressActivity
                val defaultIndex = AddAddressActivity.DEFAULT_INDEX
                // Once a state is chosen, the picker opens without checking the fields.
                if (addressActivity.selectedState != null) {
                    addressActivity.showLocalityPicker()
                } else {
                    val binding = addressActivity.binding
                    val fieldName = binding.nameInput.text?.toString()?.trim()
                    val pincode = binding.zipInput.text?.toString()?.trim()
                    // Null text, or an empty trimmed result, counts as missing. Both fields
                    // must be present before the lookup starts.
                    if (fieldName.isNullOrEmpty() || pincode.isNullOrEmpty()) {
                        CommonUtils.showMessage(addressActivity, addressActivity.getString(R.string.locality_validation_msg))
                    } else {
                        // The lookup is tied to the activity's lifecycle scope, so it is cancelled
                        // when the activity is destroyed.
                        addressActivity.lifecycleScope.launch {
                            CityLookupCoroutine(this, addressActivity, pincode, fieldName)
                        }
                    }
                }
            }
            1 -> {
                val walletFragment = target as WalletFragment
                val defaultCode = WalletFragment.DEFAULT_CODE
                // Throws NullPointerException if the binding is null.
                val bindingWallet = walletFragment.binding!!
                // The employee FAQ is used only when the tab layout is visible and its second tab,
                // index 1, is selected; a hidden layout always gives the fragment's own URL.
                val workTabVisible = bindingWallet.pointsTypeTabLayout.visibility == View.VISIBLE &&
                    bindingWallet.pointsTypeTabLayout.selectedTabPosition == 1
                val faqUrl = if (workTabVisible) {
                    "https://cdn1.clinic.example/faq/employee/employee-faq.html"
                } else {
                    walletFragment.faqUrl
                }
                walletFragment.launchActivity(
                    WebViewActivity::class.java,
                    Bundle().apply {
                        // The page URL and title travel under the keys "webUrl" and "screenTitle".
                        putString("webUrl", faqUrl)
                        putString("screenTitle", "FAQ's")
                    }
                )
            }
            else -> {
                val sheet = target as RadiologyNotAllowedSheet
                val defaultValue = RadiologyNotAllowedSheet.DEFAULT_VALUE
                sheet.dismiss()
            }
        }
    }
}
