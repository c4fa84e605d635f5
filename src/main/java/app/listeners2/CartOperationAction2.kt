/*
 * Applies a cart operation to the cart screen's action button, which takes the operation's title
 * as its label and, on click, a new CartActionClickListener with action 0.
 */
package app.listeners2

import zalberen.com.zalberen.models.CartOperation
import zalberen.com.zalberen.ui.activities.CartActivity

class CartOperationAction2(private val activity: CartActivity) : (CartOperation) -> Unit {

    override fun invoke(cartOperation: CartOperation) {
        activity.binding.actionButton.apply {
            // The button stays disabled while the view model's cart list is empty, whatever the
            // operation.
            isEnabled = activity.cartViewModel.cartTests.isNotEmpty()
            text = cartOperation.title
            setOnClickListener(CartActionClickListener(0, activity, cartOperation, this))
        }
    }
}
