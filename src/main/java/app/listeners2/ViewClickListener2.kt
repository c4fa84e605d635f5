/*
 * Routes a click to one of six actions, chosen by the constructor's type, and casts target to the
 * class that action needs. Type 0 opens the photo picker for the second patient attachment, 1
 * opens the privacy policy in a web view, 2 submits or releases a schedule slot, 3 clears an OTP
 * bar, and 4 closes the delete-account popup. Any other value hides the city picker. A target that
 * doesn't match its type makes the cast throw ClassCastException.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.liveData
import app.city.picker.CityPopupFragment
import app.ui.fragments.DeleteAccountPopup
import app.viewmodel.reportSaveCoroutine
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.LoginActivity
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity
import zalberen.com.zalberen.ui.activities.WebViewActivity
import zalberen.com.zalberen.ui.custom.LplOTPBar

class ViewClickListener2(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as AddUpdatePatientActivity
                // The step is set before the picker opens, and each `!!` throws if that attachment
                // view is null.
                activity.currentStep = 2
                activity.showPhotoPicker(
                    activity.attachment2TextView!!,
                    activity.attachment2ImageView!!,
                    activity.delete2Button!!,
                    activity.attachmentSize2TextView!!
                )
            }
            1 -> {
                val activity = target as LoginActivity
                activity.startActivityWithAnim(
                    WebViewActivity::class.java,
                    Bundle().apply {
                        putString("webUrl", "https://www.diagnostics.example/privacy-policy")
                        putString("screenTitle", activity.getString(R.string.privacy_policy))
                    }
                )
            }
            2 -> {
                val activity = target as ScheduleSlotActivity
                // A time is required; without one, only the alert is shown.
                if (!activity.selectedTime.isNullOrEmpty()) {
                    // Without a selected slot, the activity finishes when there is no expiry time,
                    // unblocks the slot when an order id exists, and otherwise does nothing.
                    if (activity.selectedSlot != null) {
                        val slotViewModel = activity.slotViewModel
                        val phone =
                            if (slotViewModel.patient?.phoneNumber != null) slotViewModel.patient?.phoneNumber else ""
                        val city =
                            if (activity.savedAddress?.address?.city != null) activity.savedAddress?.address
                                ?.city else ""
                        val state =
                            if (activity.savedAddress?.address?.state != null) activity.savedAddress?.address
                                ?.state else ""
                        // The slot date is passed as `labId`.
                        val labId = activity.selectedDate
                        val addr = if (activity.savedAddress?.address?.address != null) activity.savedAddress?.address
                            ?.address else ""
                        val pincode = activity.savedAddress?.address?.pincode.toString()
                        val lat =
                            if (activity.savedAddress?.address?.latitude != null) activity.savedAddress?.address
                                ?.latitude else ""
                        val longitude =
                            if (activity.savedAddress?.address?.longitude != null) activity.savedAddress?.address
                                ?.longitude else ""
                        // Test types are sent comma-separated; BLOOD when none are selected
                        val test_id = if (activity.testPhleboTypes.isEmpty()) {
                            "BLOOD"
                        } else {
                            // For types X, Y and Z this gives "X,Y,Z"; a single type is returned
                            // unchanged.
                            activity.testPhleboTypes.reduce { joined, typeName -> "$joined,$typeName" }
                        }
                        val order_id =
                            if (activity.intent.extras?.getString("order_id") != null) activity.intent.extras?.getString(
                                "order_id"
                            ) else ""
                        // The liveData block runs on IO once the activity observes it, and it is
                        // bound to the activity's lifecycle; 2005 tags the result forwarded to the
                        // activity.
                        liveData(Dispatchers.IO) {
                            reportSaveCoroutine(
                                phone!!,
                                city!!,
                                state!!,
                                labId,
                                addr!!,
                                activity.locality,
                                pincode,
                                lat!!,
                                longitude!!,
                                test_id,
                                order_id!!,
                                2005
                            )
                        }.observe(
                            activity,
                            ViewModelObserverForwarder(activity)
                        )
                    } else if (activity.slotExpiryTime.isNullOrEmpty()) {
                        activity.finishWithSlot()
                    } else if (activity.intent.getExtras()?.getString("order_id") != null) activity.unblockSlot(
                        5002,
                        activity.intent.getExtras()?.getString("order_id")!!
                    )
                } else {
                    // The alert gets an empty second label and NoOpIntCallback, with the
                    // mandatory-slot message and OK as its main text.
                    activity.showAlertDialog(
                        activity.getString(R.string.slot_mandatory_pop_up_msg),
                        activity.getString(R.string.ok),
                        "",
                        NoOpIntCallback
                    )
                }
            }
            3 -> {
                val otpBar = target as LplOTPBar
                otpBar.clearAndShowKeyboard()
            }
            4 -> {
                val popup = target as DeleteAccountPopup
                popup.dismiss()
            }
            else -> {
                val fragment = target as CityPopupFragment
                // Dismissal is reported before the city layout is animated out.
                fragment.onDismissRequest()
                fragment.animateHideLayout(fragment.binding.clCityLayout)
            }
        }
    }
}
