/*
 * Click listener that routes by kind and casts target to the screen each branch uses. Any kind
 * above 2 or below 0 dismisses the booking details fragment and then runs its onDismissCallback.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import app.helpers.CommonUtils
import app.ui.fragments.BookingDetailsFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity
import zalberen.com.zalberen.ui.activities.WebViewActivity

internal class ClickRouter(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Fields are cleared only when the clear button exists and is not visible. A null or
            // visible button leaves them as they are.
            0 -> { val activity = target as AddUpdatePatientActivity; CommonUtils.hideKeyboard(activity); val clearButton = activity.clearButton; if (clearButton != null && clearButton.visibility != View.VISIBLE) activity.clearPatientFields() }
            // Opens the web view with a fixed terms-of-use address and a localized title in the
            // bundle.
            1 -> { val activity = target as HomeScreenActivity; val bundle = Bundle(); bundle.putString("webUrl",  "https://www.labservice.example/term-of-use"); bundle.putString("screenTitle", activity.getString(R.string.terms_and_conditions)); activity.startActivityWithAnim(WebViewActivity::class.java, bundle) }
            2 -> { val activity = target as PlacesSearchActivity; activity.onBackPressed() }
            else -> { val fragment = target as BookingDetailsFragment; fragment.dismiss(); fragment.onDismissCallback() }
        }
    }
}
