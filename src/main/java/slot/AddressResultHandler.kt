package slot

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Result of the address screen opened from the review screen. An OK result puts the chosen address
 * (and its city) on the order and applies a slot chosen on the way; a cancelled one shows the
 * pending slot dialog again.
 */
class AddressResultHandler(private val activity: ReviewMyOrderActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val address = result.data?.extras?.getParcelable<UserSavedAddress>("address")
            if (address != null) {
                val item = activity.viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.HomeCollectionAddress::class.java)
                item?.address = address
                address.address?.cityId?.let { activity.cityId = it }
                activity.viewModel.reviewAdapter.notifyItemChanged(item?.order ?: -1)
            }
            val slotData = result.data?.extras?.getParcelable<SlotParcel>("slotData")
            if (slotData != null) {
                activity.checkPendingOrder()
                activity.onSlotSelected(slotData)
            }
            if (activity.alertDialog?.isShowing == true) activity.alertDialog?.dismiss()
        } else if (activity.autoApplyOnResume) {
            activity.alertDialog?.show()
        }
    }
}
