/*
 * Shows a new, cancelable wellness report sheet on the review order screen, tagged with the
 * fragment's simple class name.
 */
package app.listeners2

import app.ui.fragments.WellnessReportFragment
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ShowBottomSheetAction(private val activity: ReviewMyOrderActivity) : () -> Unit {
    override fun invoke() {
        WellnessReportFragment()
            .apply { isCancelable = true }
            .show(activity.supportFragmentManager, WellnessReportFragment::class.simpleName)
    }
}
