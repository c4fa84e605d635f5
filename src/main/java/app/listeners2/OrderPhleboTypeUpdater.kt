/*
 * Turns a config lookup result into the order's phlebo type list. It calls onDone afterwards
 * whether or not the result was a success.
 */
package app.listeners2

import app.network.Result2
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse

class OrderPhleboTypeUpdater(private val onDone: () -> Unit, private val orderItem: OrderItem, private val response: OrderSummaryResponse?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (result) {
            is Result2.Success<*> -> {
                // Keeps the config values whose label is among the collected phlebo services
                val types = (result.responseData as List<*>?)?.map {
                    val config = it as ConfigEntity
                    // Only the first order info entry is checked. A missing response, data or
                    // entry makes every config map to an empty string. A label that is not numeric
                    // throws on toInt. For example, labels 1 and 2 with collected services [2]
                    // keep only label 2's value.
                    if (response?.data?.orderInfo?.firstOrNull()?.collectedPhleboService
                            ?.contains(config.configLabel.toInt()) == true
                    ) config.configValue else ""
                }?.filter {
                    // This also drops matching configs whose own value is empty.
                    it.isNotEmpty()
                }
                // A null responseData sets this to null, not to an empty list.
                orderItem.orderPhleboType = types
            }
        }
        onDone()
    }
}
