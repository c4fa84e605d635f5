/*
 * Updates the cart screen whenever the item count changes; a null count is ignored, and zero swaps
 * the cart view for the empty-cart layout.
 */
package app.listeners2

import app.helpers.CommonUtils
import order.util.NotifyEvents
import zalberen.com.zalberen.ui.activities.CartActivity

class CartCountListener(private val activity: CartActivity) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        count?.let {
            with(activity.binding) {
                CommonUtils.setSelectedCountText(tvTotalTestsLabel, it)
                if (it == 0) {
                    CommonUtils.hide(cartView)
                    CommonUtils.showView(lytEmptyCart.root)
                }

                // The label's selected flag acts as a once-only guard: the first positive count
                // sets it and sends CART_ITEMS, and later positive counts skip the event.
                if (it > 0 && !tvTotalTestsLabel.isSelected) {
                    tvTotalTestsLabel.isSelected = true
                    NotifyEvents.welmeTix(
                        "CART_ITEMS",
                        NotifyEvents.buildOrderNotify(count = it)
                    )
                }
            }
        }
    }
}
