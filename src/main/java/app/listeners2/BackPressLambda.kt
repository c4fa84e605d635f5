/*
 * Triggers back navigation through the activity's OnBackPressedDispatcher, so registered back
 * callbacks run first.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.LabReportTrendsActivity

class BackPressLambda(
    private val activity: LabReportTrendsActivity
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
