/*
 * Forwards every payment SDK event to the payment methods screen's static handler and never uses
 * the response handler argument.
 */
package app.listeners2

import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

class PaymentEventCallback2(private val activity: PaymentMethodsActivity) : HyperPaymentsCallbackAdapter() {
    override fun onEvent(data: JSONObject, handler: DortarixResponseHandler?) {
        try {
            // Any exception from handling is caught and printed, so it does not propagate back
            // into the SDK callback.
            PaymentMethodsActivity.handleHyperEvent(activity, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
