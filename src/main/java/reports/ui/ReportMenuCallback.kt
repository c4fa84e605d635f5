/*
 * Handles the option picked in the report help sheet for one lab item. Feedback opens the issue
 * screen, help starts a chat whose response is ignored, and invoice download requests the item and
 * forwards the observed result to the activity. Unknown options are ignored.
 */
package reports.ui

import androidx.core.os.bundleOf
import app.helpers.PatientUtils
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import zalberen.com.zalberen.network.response.report.LabNumbersItem
import zalberen.com.zalberen.ui.activities.ReportAnIssueActivity

class ReportMenuCallback(private val activity: LabReportBaseActivity, private val labItem: LabNumbersItem) : Function1<String, Unit>{
    override fun invoke(reportOption: String) {
        when(reportOption) {
            "giveFeedBack" -> BaseActivity.startActivityWithAnim(activity,
                ReportAnIssueActivity::class.java,
                bundleOf("isFromFeedback" to true)
            )
            "needHelp" -> PatientUtils.startHaptikChat(ResponseIgnoreCallback)

            "downloadInvoice" -> {
                // Cleared before fetching, so the previous report item does not stay selected.
                activity.currentReportItem = null
                activity.reportViewModel.fetchItem(
                    1006,
                    labItem.surname ?: "",
                    labItem.labNumber ?: ""
                ).observe(activity, ViewModelObserverForwarder(activity))
            }
        }
    }
}
