/*
 * Routes a Boolean result for an order update: false passes the response to
 * handleUpdateOrderResponse, true opens showQuestionsSheet with it.
 */
package zalberen.com.zalberen.ui.activities

import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse

class ReviewMyOrderResultLambda constructor(private val activity: ReviewMyOrderActivity, private val response: UpdateOrderResponse) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed) {
            activity.handleUpdateOrderResponse(response)
        } else {
            ReviewMyOrderActivity.showQuestionsSheet(activity, response)
        }
    }
}
