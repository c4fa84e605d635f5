/*
 * Callback for the wellness details screen that recalculates the screen's totals on each call.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.WellnessDetailsActivity

class WellnessDetailsCallback(private val activity: WellnessDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.calculateTotals()
    }
}
