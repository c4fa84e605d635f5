/*
 * Binds the chosen patient, which may be null, to the records screen only while it has no patient
 * id holder; once one is set, later selections are ignored.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity.Companion.bindPatient

class PatientSelectedCallback(val activity: PatientRecordsActivity) : (PatientItem?) -> Unit {
    override fun invoke(item: PatientItem?) {
        if (activity.patientIdHolder == null) {
            activity.bindPatient(item)
        }
    }
}
