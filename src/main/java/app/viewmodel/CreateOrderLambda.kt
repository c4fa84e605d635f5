package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.helpers.PassThroughInterceptor
import app.helpers.PatientUtils
import app.network.Result2
import java.util.Locale
import zalberen.com.zalberen.network.request.order.create.CreateOrderRequest

/**
 * Create-order flow — sets the lead ID from the patient's incomplete order when that order is
 * non-empty and under 15 minutes old, sets the lowercased vendor code when one is stored,
 * then emits [Result2.Loading] followed by the API result.
 */
internal class CreateOrderLambda(
    private val request: CreateOrderRequest
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // 15 * 60 * 1000 = 900,000 ms. An order placed 10 minutes ago (600,000 ms) keeps its lead
        // ID; one at 15 minutes or older does not.
        val STALE_LEAD_TIMEOUT = 15 * 60 * 1000L

        // A null patientId, no incomplete order, an empty ID or a stale order all give "".
        val leadId = request.attributes?.patientId
            ?.let { PatientUtils.getIncompleteOrder(it) }
            ?.let { (incompleteOrderId, orderTime) ->
                incompleteOrderId.takeIf {
                    it.isNotEmpty() && System.currentTimeMillis() - orderTime < STALE_LEAD_TIMEOUT
                }
            }
            ?: ""

        // "" becomes null, which overwrites any lead ID already on the request.
        request.attributes?.leadId = leadId.ifEmpty { null }
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        PassThroughInterceptor.sharedValue?.let { vendorCode ->
            request.attributes?.vendorCode = vendorCode.lowercase(Locale.ROOT)
        }

        collector.emit(Result2.Loading<Nothing>(null))
        collector.emit(OrderApi.createOrder(request, -1))
    }
}
