/*
 * Flips a coupon's showMore flag on each click and has the row holder redraw the expanded or
 * collapsed state.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.coupon.CouponItem

class CouponToggleListener(private val coupon: Any, private val holder: MixedItemAdapter2<*>.CouponViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val coupon = coupon as CouponItem
        coupon.showMore = !coupon.showMore
        holder.updateShowMoreState(coupon)

    }

}
