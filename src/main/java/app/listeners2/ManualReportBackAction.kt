/*
 * A callable action that sends a back press through the manual report screen's back dispatcher.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ManualReportActivity

class ManualReportBackAction(private val activity: ManualReportActivity) : () -> Unit {
    override fun invoke() {
        activity.getOnBackPressedDispatcher().onBackPressed()
    }
}
