/*
 * Writes the rupee-prefixed cart total into the detail text; credit customers always see 0, and a
 * null total is formatted by %s as the text null.
 */
package app.listeners2

import app.helpers.formatFloatNoDecimals
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.CartActivity

class CartTotalCallback(private val activity: CartActivity) : (Float?) -> Unit {
    override fun invoke(total: Float?) {
        activity.binding.detailText.text = String.format(
            "%s %s",
            activity.getString(R.string.rupee_sym),
            if (activity.cartViewModel.creditCustomer) "0" else total?.formatFloatNoDecimals()
        )
    }
}
