/*
 * One click listener serves four kinds of source, and the type code decides what source is cast to
 * and what the click does. Type 0 restarts location tracking on the address screen, 1 runs the
 * review adapter's centre callback, 2 goes back from test search, and any other value sends the
 * payment success fragment's activity to the home screen.
 */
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
        when (type) {
            2 -> {
                // A source that does not match its type throws ClassCastException when clicked.
                var activity = source as SearchTestActivity
                activity.onBackPressed()
            }

            0 -> {
                var activity = source as AddAddressActivity
                activity.centerOnNextLocation = true
                activity.animateFabButton(R.anim.scale_down)
                activity.hideKeyboard()
                activity.startLocationTracking()
            }

            1 -> {
                var adapter = source as ReviewOrderAdapter
                adapter.onCentreSelected.invoke()
            }

            else -> {
                val fragment = source as PaymentSuccessFragment
                (fragment.activity as BaseActivity).openHomeScreen()
            }
        }
    }
}
