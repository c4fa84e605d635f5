/*
 * Invoking it sends a back press through the activity's dispatcher, as if Back were pressed.
 */
package reports.ui

import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class BackPressHandler(private val activity: ReportsActivityNew): Function0<Unit> {
    override fun invoke() = run {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
