package callbacks

import zalberen.com.zalberen.ui.activities.ManualReportActivity

/**
 * Shows the progress dialog on the manual-report screen while the report of the patient found
 * by lab number (patientId) is being prepared, and takes it down after.
 */
class ManualReportCallback(private val activity: ManualReportActivity, private val patientId: String) : (Boolean) -> Unit {
    override fun invoke(preparing: Boolean) {
        if (preparing) activity.showProgress() else activity.dismissProgressAfter()
    }
}
