package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity.Companion.bindPatient

/**
 * A patient picked in the records list becomes the screen's patient (its id, object and name).
 */
class PatientSelectLambda(private val activity: PatientRecordsActivity) : (PatientItem?) -> Unit {
    override fun invoke(patient: PatientItem?) {
        activity.bindPatient(patient)
    }
}
