package app.listeners2

import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Passes each payment SDK event to the review screen.
 */
class PaymentEventCallback(private val activity: ReviewMyOrderActivity) : HyperPaymentsCallbackAdapter() {
    /**
     * handler is not used; an event the screen cannot read is printed and dropped.
     */
    override fun onEvent(data: JSONObject, handler: DortarixResponseHandler?) {
        try {
            ReviewMyOrderActivity.handlePaymentEvent(activity, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
