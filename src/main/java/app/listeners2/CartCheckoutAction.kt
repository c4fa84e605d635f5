/*
 * Handles the cart's checkout action. It posts two notify events, then builds the extras for the
 * address screen and opens SelectAddressActivity. The extras start from the cart activity's own
 * intent extras, and cart state from cartViewModel is added on top.
 */
package app.listeners2

import android.os.Bundle
import android.os.Parcelable
import order.util.NotifyEvents
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class CartCheckoutAction(private val activity: CartActivity) : Function0<Unit> {
    override fun invoke() {
        // With no selected id, 0 is sent in the CART_ITEMS event.
        val idx: Int = activity.cartViewModel.selectedId.value ?: 0
        val orderCart = NotifyEvents.buildOrderNotify(idx, null, null, null)
        NotifyEvents.welmeTix("CART_ITEMS", orderCart, null)
        val checkoutCart = NotifyEvents.buildOrderNotify(
            activity.cartViewModel.cartTests.size,
            false,
            activity.cartViewModel.cartTests,
            null
        )
        NotifyEvents.welmeTix("PROCEED_TO_CHECKOUT", checkoutCart, null)
        val intent = activity.getIntent()
        val bundle: Bundle? = intent.getExtras()
        // Without incoming extras nothing is added, and null is passed on as the bundle.
        if (bundle != null) {
            bundle.putParcelable("familyMember", activity.cartViewModel.patient)
            bundle.putString("screenMode", "selectAddress")
            // The cast picks the Parcelable overload, so the address key is stored with a null
            // value.
            bundle.putParcelable("address", null as Parcelable?)
            bundle.putBoolean("addressUpdate", false)
            bundle.putParcelableArrayList("testInCart", activity.cartViewModel.selectedTests)
            bundle.putParcelableArrayList("cartTests", activity.cartViewModel.cartTests)
            bundle.putString("newOrderType", "homeCol")
        }
        activity.startActivityWithAnim(SelectAddressActivity::class.java, bundle)
    }
}
