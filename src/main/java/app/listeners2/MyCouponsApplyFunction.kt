/*
 * Applies the code of the tapped coupon through the activity's couponHelper. Only the middle
 * argument is used, and it must be a CouponItem or the cast throws.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.coupon.CouponItem
import zalberen.com.zalberen.ui.activities.MyCouponsActivity

class MyCouponsApplyFunction(
    val activity: MyCouponsActivity
) : Function3<Int, Any?, Int, Unit> {
    override fun invoke(p1: Int, item: Any?, p3: Int) {
       activity.applyCouponCode(
           (item as CouponItem).code,
           activity.couponHelper
       )
    }
}
