/*
 * Acts only on position 0: it requires the selected order to have both a phone number and a
 * patient id, and shows a toast if either is null. Otherwise it loads availability with those
 * values and forwards the LiveData results to the activity through ViewModelObserverForwarder.
 * Other positions do nothing.
 */
package app.listeners2

import app.helpers.CommonUtils.showLongToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class MyOrdersPatientAction(private val activity: MyOrdersActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position == 0) {
            activity.viewModel.apply {
                if (selectedOrder?.phoneNumber == null || selectedOrder?.patientId == null) {
                    showLongToast(
                        activity,
                        activity.getString(R.string.patient_information_not_available)
                    )
                } else {
                    val number = selectedOrder?.phoneNumber ?: ""
                    // The patient id is used as the
                    // password.
                    val password = selectedOrder?.patientId ?: ""
                    loadAvailability(number, password)
                        .observe(activity, ViewModelObserverForwarder(activity))
                }
            }
        }
    }
}
