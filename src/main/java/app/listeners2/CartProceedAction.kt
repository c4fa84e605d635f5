/*
 * A string callback in which only the action "proceed" makes the cart activity check the patient
 * and then run the held operation through CartOperationAction.
 */
package app.listeners2

import zalberen.com.zalberen.models.CartOperation
import zalberen.com.zalberen.ui.activities.CartActivity

class CartProceedAction(
    val activity: CartActivity,
    val operation: CartOperation
) : (String) -> Unit {
    override fun invoke(action: String) {
        if (action == "proceed") {
            activity.checkPatientAndRun(
                CartOperationAction(activity, operation),
                activity.cartViewModel
            )
        }
    }
}
