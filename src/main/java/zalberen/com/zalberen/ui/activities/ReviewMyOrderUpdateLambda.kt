/*
 * Clears the view model's phone only on Result2.Success, then always passes the held response to
 * handleUpdateOrderResponse, even for a failure or a null result.
 */
package zalberen.com.zalberen.ui.activities

import app.network.Result2
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse

class ReviewMyOrderUpdateLambda constructor(private val activity: ReviewMyOrderActivity, private val response: UpdateOrderResponse) : (Result2<*>?) -> Unit {
    override fun invoke(result: Result2<*>?) {
        if (result is Result2.Success<*>) {
            activity.viewModel.phone = null
        }
        activity.handleUpdateOrderResponse(response)
    }
}
