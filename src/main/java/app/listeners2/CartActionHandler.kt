/*
 * Routes a cart action string: "proceed" opens patient selection with a checkout action,
 * "createLabOrder" proceeds to a lab visit with the intent's extras, and any other string is
 * ignored.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.CartActivity

/**
 * Handles cart actions.
 */
class CartActionHandler(private val activity: CartActivity) : Function1<String, Unit> {

    override fun invoke(action: String) {
        when (action) {
            "proceed" -> {
                val vm = activity.cartViewModel
                activity.openPatientSelection(CartCheckoutAction(activity), vm)
            }
            "createLabOrder" -> {
                CartActivity.proceedWithLabVisit(activity, activity.intent.extras)
            }
        }
    }
}
