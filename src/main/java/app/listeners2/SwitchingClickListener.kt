package app.listeners2

import base.BaseActivity
import android.view.View
import app.helpers.hideKeyboard
import app.ui.ReviewOrderAdapter
import app.ui.fragments.PaymentSuccessFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

// type selects which kind of object source is and how the click is handled
class SwitchingClickListener(
    private val source: Any, private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // source must be the class matching type, otherwise the cast throws on click.
        when (type) {
            2 -> {
                var b = source as SearchTestActivity
                b.onBackPressed()
            }

            0 -> {
                var b = source as AddAddressActivity
                b.centerOnNextLocation = true
                b.animateFabButton(R.anim.scale_down)
                b.hideKeyboard()
                b.startLocationTracking()
            }

            1 -> {
                var b = source as ReviewOrderAdapter
                b.onCentreSelected.invoke()
            }

            else -> {
                // Any type other than 0, 1 or 2 treats source as PaymentSuccessFragment, whose
                // activity must be a BaseActivity.
                val b = source as PaymentSuccessFragment
                (b.activity as BaseActivity).openHomeScreen()
            }
        }
    }
}
