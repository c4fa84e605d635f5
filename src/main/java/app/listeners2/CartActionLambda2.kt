/*
 * Routes a chosen cart option to the matching CartActivity flow, keeping the cart operation whose
 * bundle the lab visit path needs.
 */
package app.listeners2

import zalberen.com.zalberen.models.CartOperation
import zalberen.com.zalberen.ui.activities.CartActivity

class CartActionLambda2(
    private val activity: CartActivity,
    private val operation: CartOperation
) : (String) -> Unit {

    override fun invoke(option: String) {
        // Only these two exact strings act; any other option, including an empty one, does
        // nothing.
        when (option) {
            "homeCol" -> activity.checkAvailabilityThen(false, false,
                CartActionLambda(activity)
            )
            "labVisit" -> CartActivity.proceedWithLabVisit(activity, operation.bundle)
        }
    }
}
