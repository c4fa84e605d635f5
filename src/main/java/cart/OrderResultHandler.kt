package cart

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Result of the coupon list opened from the review screen: an OK result carrying the apply
 * response puts the coupon on the order.
 */
class OrderResultHandler(private val activity: ReviewMyOrderActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getParcelableExtra<CouponApplyResponse>("couponResponse")?.let {
                activity.onCouponApplied(it)
            }
        }
    }
}
