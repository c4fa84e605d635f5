/*
 * Handles a tap on a report row by packing the lab number, the selected member's patient id and
 * phone, and a date range into a Bundle. It then launches LabReportTrendsActivity with request
 * code 13.
 */
package app.booktest

import android.os.Bundle
import app.helpers.DateTimeUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.ReportItem
import zalberen.com.zalberen.ui.activities.LabReportTrendsActivity

class ReportClickHandler(private val fragment: TheirReportsFragment) :
    (ReportItem?) -> Unit {
    override fun invoke(it: ReportItem?) {
        // A null item does nothing.
        it?.let {
            val bundle = Bundle()
            bundle.putString("labReportOrderId", it.labNumber)
            val patientId = fragment.familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.id
            bundle.putString("PatientId", patientId)
            // The same patient id goes under both key spellings.
            bundle.putString("patientId", patientId)
            bundle.putString("phone", fragment.familyMemberConsentDetailsViewModel.selectedMember?.consentPatientId?.phoneNumber)
            // createdDate is used first, then createdDateTime, then an empty string; the range
            // runs from that date to the current date.
            val updatedDate = if (it.createdDate != null) it.createdDate else it.createdDateTime ?: ""
            bundle.putString(
                "fromDate", DateTimeUtils.convertDateFormat(
                    "yyyy-MM-dd", "yyyy-MM-dd", updatedDate, false
                )
            )
            bundle.putString("toDate", DateTimeUtils.getCurrentDate())
            bundle.putInt("filterValue", 25)
            bundle.putString("dateValue", fragment.getString(R.string.custom))
            fragment.launchActivity(
                LabReportTrendsActivity::class.java,
                bundle, requestCode = 13
            )
        }
    }
}
