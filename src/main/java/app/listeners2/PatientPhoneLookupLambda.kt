/*
 * Takes a patient search result, picks the first entry whose id equals the captured patientId and
 * copies fields onto the activity's lab report view model.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.ManualReportActivity

class PatientPhoneLookupLambda(
    private val activity: ManualReportActivity,
    private val patientId: String
) : (List<PatientItem>?) -> Unit {
    override fun invoke(result: List<PatientItem>?) {
        // A null list or no matching id leaves match null, so null is stored in the first field.
        val match =
            result?.firstOrNull { it.id == patientId }
        activity.labReportViewModel.patientGender = match?.phoneNumber
        activity.labReportViewModel.sampleType = patientId
    }
}
