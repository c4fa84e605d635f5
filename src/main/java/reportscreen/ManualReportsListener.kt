package reportscreen

import zalberen.com.zalberen.ui.reports.ReportsActivityNew

/** The toolbar's back arrow of the reports screen. */
class ManualReportsListener(private val activity: ReportsActivityNew) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}
