/*
 * Finds the patient whose id equals the activity's patientIdLazy and marks it selected. If that
 * patient is not already the current one, it sets the order filter and posts the new id.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class MyOrdersPatientLambda(private val activity: MyOrdersActivity) :
    () -> Unit {

    override fun invoke() {
        val patientItem: PatientItem? = activity.viewModel.patientList?.firstOrNull{ it.id == activity.patientIdLazy }
        patientItem?.let { activity.viewModel.patientEvents.selectItem(it) }
        activity.viewModel.patientList?.forEachIndexed { index, patient ->
            if (patient == patientItem) {
                if (activity.viewModel.patientId.value != patientItem?.id) {
                    // A patient whose isSamePhoneNumber is false gets the "consent" filter. True
                    // or null gives no filter.
                    activity.orderFilter = if (patientItem?.isSamePhoneNumber == false) {
                        "consent"
                    } else {
                        null
                    }
                    activity.viewModel.patientId.postValue(patientItem?.id)
                }
            }
        }
    }
}
