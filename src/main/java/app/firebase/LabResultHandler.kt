package app.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import id.v0_2
import java.util.concurrent.CountDownLatch
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * One instance serves three callbacks, and target must be FirebaseMessaging, CountDownLatch or
 * ReviewMyOrderActivity to match the method used.
 */
class LabResultHandler(@JvmField val target: Any) : m9.c_2<Any?, Any?>, m9.f_2<Any?>, g.b_2<Any?> {
    override fun onSuccess(source: Any?) {
        val messaging = target as FirebaseMessaging
        source as v0_2
        val autoInitState = messaging.f
        // The auto-init flag is read under the state object's lock.
        val autoInitEnabled = synchronized(autoInitState) {
            autoInitState.a()
            autoInitState.c ?: autoInitState.`this$0`.a.h()
        }
        // Start an immediate sync when auto-init is on, work is pending and no sync is running
        if (autoInitEnabled && source.h.a() != null) {
            val syncRunning = synchronized(source) {
                source.g
            }
            if (!syncRunning) {
                source.f(0L)
            }
        }
    }

    override fun then(source: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun a(result: Any?) {
        val activity = target as ReviewMyOrderActivity
        result as g.a_2
        // -1 equals Activity.RESULT_OK.
        if (result.a == -1) {
            val parcelExtra = result.b?.extras?.getParcelable<LabItem>("labItemDetails")
            if (parcelExtra != null) {
                val reviewOrderItem = activity.viewModel.reviewAdapter
                    .findItemByType(ReviewOrderItem.CentreDetails::class.java)
                        as ReviewOrderItem.CentreDetails?
                reviewOrderItem?.setLabItem(parcelExtra)
                activity.viewModel.warehouseCode = parcelExtra.wareHouseCodeWalkin
                activity.viewModel.labCode = parcelExtra.labCodeWalkin
                // Without a centre-details item, position -1 is notified.
                activity.viewModel.reviewAdapter.notifyItemChanged(reviewOrderItem?.order ?: -1)
            }
            val slotData = result.b?.extras?.getParcelable<SlotParcel>("slotData")
            if (slotData != null) {
                activity.checkPendingOrder()
                activity.onSlotSelected(slotData)
                // The patient is replaced only when the flag is set, and a missing familyMember is
                // passed on as null.
                if (result.b!!.extras?.getBoolean("orderPatientUpdated") == true) {
                    val patientItem = result
                        .b?.extras?.getParcelable<PatientItem>("familyMember")
                    activity.onPatientSelected(patientItem)
                }
            }

            if (activity.alertDialog?.isShowing == true) {
                activity.alertDialog?.dismiss()
            }
        } else {
            // A cancelled result shows the pending dialog again, while an OK result dismisses it.
            if (activity.dialogPending) {
                activity.alertDialog?.show()
            }
        }
    }
}
