/*
 * Deferred action that passes the captured update response to ReviewMyOrderActivity's handler,
 * then dismisses the QuestionsThanksFragment; handling always comes first.
 */
package app.listeners2

import app.questions.QuestionsThanksFragment
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderAction(val activity: ReviewMyOrderActivity, val response: UpdateOrderResponse, val callback:QuestionsThanksFragment) : () -> Unit {
    override fun invoke() {
        activity.handleUpdateOrderResponse(updateOrderResponse = response)
        callback.dismiss()
    }
}
