/*
 * Routes a click by id: 0 calls the TextSearchAdapter's onCentreClick, and any other id makes the
 * PaymentSuccessFragment's activity open the home screen.
 */
package app.ui

import android.view.View
import base.BaseActivity
import app.ui.fragments.PaymentSuccessFragment

class ActionClickListener2(val from: Any, val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The from object must match the id, or the cast throws ClassCastException.
        when (id) {
            0    -> (from as TextSearchAdapter).onCentreClick()
            else -> (from as PaymentSuccessFragment).let {
                (it.activity as BaseActivity).openHomeScreen()
            }
        }
    }
}
