/*
 * Serves two unrelated callbacks by casting the one shared target differently per call. As a task
 * continuation, it releases a latch that another thread is waiting on. As an activity result
 * callback, it applies a picked lab and slot to the review screen, then settles the screen's alert
 * dialog.
 */
package app.firebase

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * One instance serves two callbacks, and target must be a CountDownLatch or a
 * ReviewMyOrderActivity to match the method used.
 */
class LabResultHandler(@JvmField val target: Any) : Continuation<Any?, Any?>, ActivityResultCallback<ActivityResult> {
    override fun then(source: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ReviewMyOrderActivity
        if (result.resultCode == Activity.RESULT_OK) {
            // A picked lab arrives as a LabItem under labItemDetails and updates the first
            // CentreDetails row plus the walk-in warehouse and lab codes kept on the view model.
            val parcelExtra = result.data?.extras?.getParcelable<LabItem>("labItemDetails")
            if (parcelExtra != null) {
                val reviewOrderItem = activity.viewModel.reviewAdapter
                    .findFirstOfType(ReviewOrderItem.CentreDetails::class.java)
                        as ReviewOrderItem.CentreDetails?
                reviewOrderItem?.labItem = parcelExtra
                activity.viewModel.warehouseCode = parcelExtra.wareHouseCodeWalkin
                activity.viewModel.labCode = parcelExtra.labCodeWalkin
                // Redraws the row found at the CentreDetails item's order position.
                activity.viewModel.reviewAdapter.notifyItemChanged(reviewOrderItem?.order ?: -1)
            }
            val slotData = result.data?.extras?.getParcelable<SlotParcel>("slotData")
            if (slotData != null) {
                // The pending-order check runs before the slot is applied; orderPatientUpdated
                // additionally passes the familyMember extra, which may be null, to
                // onPatientSelected.
                activity.checkPendingOrder()
                activity.onSlotSelected(slotData)
                if (result.data!!.extras?.getBoolean("orderPatientUpdated") == true) {
                    val patientItem = result
                        .data?.extras?.getParcelable<PatientItem>("familyMember")
                    activity.onPatientSelected(patientItem)
                }
            }

            if (activity.alertDialog?.isShowing == true) {
                activity.alertDialog?.dismiss()
            }
        } else {
            // When the result is not RESULT_OK, the dialog is shown again only if
            // autoApplyOnResume is set.
            if (activity.autoApplyOnResume) {
                activity.alertDialog?.show()
            }
        }
    }
}
