/*
 * Maps a cart action string to a screen step: "proceed" runs the checkout action after a patient
 * check, and "createLabOrder" starts a lab visit with the intent extras; other strings do nothing.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.CartActivity

internal class CartActionLambda(
    private val activity: CartActivity
) : (String) -> Unit {

    override fun invoke(action: String) {
        when (action) {
            "proceed" -> activity.checkPatientAndRun(
                CartCheckoutAction(activity),
                activity.cartViewModel
            )
            "createLabOrder" ->
                CartActivity.proceedWithLabVisit(
                    activity,
                    activity.intent.extras
                )
        }
    }
}
