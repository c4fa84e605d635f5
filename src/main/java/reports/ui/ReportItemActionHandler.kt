/*
 * Dispatches a per-report action chosen from a list item. "report_options" opens a help bottom
 * sheet whose choices go to ReportMenuCallback. "view_reports" opens the trends screen with the
 * item, the activity's current date filter and the patient identity. "download_reports" either
 * reuses the loaded report response or starts a fetch. Any other action string does nothing.
 */
package reports.ui

import android.os.Bundle
import base.BaseActivity
import zalberen.com.zalberen.network.response.report.LabNumbersItem
import zalberen.com.zalberen.ui.activities.LabReportTrendsActivity
import zalberen.com.zalberen.ui.activities.ManualReportActivity

class ReportItemActionHandler(private val activity: LabReportBaseActivity) : Function2<LabNumbersItem, String, Unit> {
    override fun invoke(item: LabNumbersItem, action: String) {
        when (action) {
            "report_options" -> {
                NeedHelpBottomSheet(activity is ManualReportActivity).also { needHelp ->
                    needHelp.onSelected = ReportMenuCallback(activity,item)
                    // The activity's simple class name serves as the fragment tag.
                    needHelp.show(activity.supportFragmentManager, activity::class.simpleName)
                }
            }
            "view_reports" -> BaseActivity.startActivityWithAnim(activity, LabReportTrendsActivity::class.java, Bundle().apply {
                putParcelable("reportItem", item)
                putString("labReportOrderId", item.labNumber)
                putInt("filterValue", activity.dateRangeType)
                putString("fromDate", activity.fromDateText)
                putString("toDate", activity.toDateText)
                putString("dateValue", activity.dateRangeLabel)
                // Phone falls back from the item to the selected patient, then to the listed patient;
                // patientId follows the same order.
                putString("phone", item.mobileNumber ?: activity.labReportViewModel.selectedPatient?.phoneNumber ?: activity.labReportViewModel.patient?.phoneNumber)
                putString("patientId", item.patientId ?: activity.labReportViewModel.selectedPatient?.id ?: activity.labReportViewModel.patient?.id)
            })
            "download_reports" -> {
                // Order matters: a response holding exactly one report with status "I" opens that
                // report directly, any other loaded response shows the list, and a fetch starts
                // only when no response is loaded.
                when {
                    activity.labReportResponse?.labReportData?.reportData?.size == 1
                        && activity.labReportResponse?.labReportData?.reportData?.get(0)?.reportStatus == "I"
                    -> activity.openReportItem(activity.labReportResponse?.labReportData?.reportData?.get(0))
                    activity.labReportResponse != null -> activity.showReportList(activity.labReportResponse?.labReportData)
                    else -> {
                        // 1007 is passed when the item has a final report, else 1008; a null lab
                        // number or name becomes an empty string, with surname tried before given
                        // name.
                        activity.fetchReports(
                            if (item.isFinalReportAvailable) 1007 else 1008,
                            item.labNumber ?: "", item.surname ?: item.givenName ?: ""
                        )
                    }
                }
            }
        }
    }

}
