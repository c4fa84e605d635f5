/*
 * Removes any coupon from the review screen. For non-blank remarks, it then sets them as the
 * coupon code and applies it to the test list with code 5003.
 */
package app.listeners2

import kotlinx.coroutines.runBlocking
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/** Starts [ReviewOrderRemarksCoroutine] for [remarks] through a coroutine builder. */
internal class ReviewOrderCoroutine(
    private val activity: ReviewMyOrderActivity,
    private val remarks: String
) {
    fun run() {
        // runBlocking holds the calling thread until the inner run returns.
        runBlocking {
            ReviewOrderRemarksCoroutine(activity, remarks).run()
        }
    }

    /**
     * Calls [ReviewMyOrderActivity.removeCoupon], then hands non-blank [remarks]
     * to the activity's coupon helper.
     */
    private class ReviewOrderRemarksCoroutine(
        private val activity: ReviewMyOrderActivity,
        private val remarks: String
    ) {
        fun run() {
            val defaultState = ReviewMyOrderActivity.DEFAULT_STATE
            activity.removeCoupon()
            // Remarks made only of spaces count as blank and skip applying.
            if (remarks.trim().length > 0) {
                val helper = activity.couponActionHelper
                helper?.couponCode = remarks
                helper?.also {
                    // Throws if the helper exists but its test list is null.
                    val infoList = it.testInfoList!!
                    it.applyCoupon(5003, infoList)
                }
            }
        }
    }
}
