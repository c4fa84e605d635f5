/*
 * Forwards a patient result to the activity together with the texts, patient, option and refresh
 * flag captured when the callback was built.
 */
package app.listeners2

import base.BaseActivity
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import results.PatientResult

class PatientResultCallback(
    val activity: BaseActivity,
    val primaryText: String?,
    val secondaryText: String?,
    val patient: PatientItem?,
    val option: Boolean?,
    val refresh: Boolean
) : (PatientResult) -> Unit {
    override fun invoke(result: PatientResult) {
        activity.handlePatientResult(result, primaryText, secondaryText, patient, option, refresh)
    }
}
