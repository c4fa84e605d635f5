/*
 * Handles one click by actionId on a target of any type. Id 0 selects tab 3 on the home screen, 1
 * dismisses a child-order popup, and any other id dismisses a wellness report fragment.
 */
package app.listeners2

import android.view.View
import app.ui.fragments.ChildOrderPopup
import app.ui.fragments.WellnessReportFragment
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class ActionClickListener8(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // target is cast without a type check, so a target whose type does not match its
                // id throws ClassCastException when clicked.
                val activity=target as HomeScreenActivity
                activity.selectTab(3)
            }

            1 -> {
                val popup = target as ChildOrderPopup
                popup.dismiss()
            }

            else ->run{
                val fragment = target as WellnessReportFragment
                fragment.dismiss()
            }
        }
    }
}
