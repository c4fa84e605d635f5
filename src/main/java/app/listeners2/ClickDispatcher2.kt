/*
 * Turns one click into an owner-specific action: back navigation on the patient form, a "newOrder"
 * message to the booking confirmation, or dismissing the actions bottom sheet.
 */
package app.listeners2

import android.view.View
import app.ui.fragments.ActionsBottomSheetFragment
import app.ui.fragments.BookingConfirmedFragment
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * type picks the owner's class: 0 AddUpdatePatientActivity, 1 BookingConfirmedFragment, else
 * ActionsBottomSheetFragment; a mismatched owner throws ClassCastException.
 */
class ClickDispatcher2(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // onBackPressed runs the activity's normal back handling, as if the system back key
            // were pressed.
            0 -> (owner as AddUpdatePatientActivity).onBackPressed()
            1 -> (owner as BookingConfirmedFragment).messageHandler("newOrder")
            else -> (owner as ActionsBottomSheetFragment).dismiss()
        }
    }
}
