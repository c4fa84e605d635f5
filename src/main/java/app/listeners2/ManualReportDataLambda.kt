/*
 * Shows one manual lab report as a single list row. Given non-null data, it shows the list, hides
 * the empty state, builds one LabNumbersItem and replaces the repository's contents with it. It
 * also posts the patient id to the view model. Null data changes nothing.
 */
package app.listeners2

import app.helpers.hide
import app.helpers.showView
import zalberen.com.zalberen.network.response.report.LabNumbersItem
import zalberen.com.zalberen.network.response.report.labReport.LabReportData
import zalberen.com.zalberen.ui.activities.ManualReportActivity

class ManualReportDataLambda(private val activity: ManualReportActivity) :
    (LabReportData?) -> Unit {

    override fun invoke(data: LabReportData?) {
        // isVitaminD is true only when the activity's loaded response has exactly one report entry
        // and its status is "I". That blanks the row's status; otherwise it reads "Final". The
        // isNotEmpty check is already implied by size == 1.
        val isVitaminD =
            activity.labReportResponse?.labReportData?.reportData?.isNotEmpty() == true &&
                    activity.labReportResponse?.labReportData?.reportData?.size == 1 &&
                    activity.labReportResponse?.labReportData?.reportData?.get(0)?.reportStatus == "I"

        if (data != null) {
            activity.binding.rvManualReport.showView()
            activity.binding.lytNoReports.root.hide()

            // A missing first report entry or lab number gives an empty lab number.
            val item = LabNumbersItem(
                age = data.age,
                dob = data.dob,
                gender = data.gender,
                labNumber = (data.reportData?.firstOrNull()?.labNo) ?: "",
                reportDate = data.reportDate,
                reportStatus = if (isVitaminD) "" else "Final",
                estimatedTime = data.estimatedTime,
                surname = data.lastName,
                orderAmount = data.orderAmount,
                testNames = data.testNames,
                testDetails = data.testDetails
            )
            activity.labReportViewModel.selectedPatientId.postValue(data.patientId)

            activity.labReportViewModel.repository.apply {
                removeFooter()
                clear2()
                addAll(listOf(item))
                notifyDataSetChanged()
            }
        }
    }
}
