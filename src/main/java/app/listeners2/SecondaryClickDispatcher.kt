/*
 * Like a kind-keyed click listener, the int kind picks which target cast runs. Kind 0 opens the
 * privacy policy in a web view from the login screen, 1 dismisses a delete-request sheet, and any
 * other value reports the wallet tab as the other-city choice.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import app.booktest.HomeTabType
import app.city.picker.CityPopupFragment
import app.ui.fragments.DeleteRequestBottomSheet
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.WebViewActivity

class SecondaryClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as LoginWithPassword
                // The page address and title travel under the webUrl and screenTitle keys.
                val bundle = Bundle().apply {
                    putString("webUrl", "https://www.diagnostics.example/privacy-policy")
                    putString("screenTitle", activity.getString(R.string.privacy_policy))
                }
                activity.startActivityWithAnim(WebViewActivity::class.java, bundle)
            }
            1 -> {
                (target as DeleteRequestBottomSheet).dismiss()
            }
            else -> {
                // Every kind other than 0 or 1 lands here, so the target must then be the city
                // popup or the cast throws.
                val fragment = target as CityPopupFragment
                fragment.onOtherCitySelected(HomeTabType.WALLET)
            }
        }
    }
}
