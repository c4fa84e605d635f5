/*
 * Fills an order's collection types from a config list, then opens that order.
 */
package app.listeners2

import app.network.Result2
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OrderPhleboLambda(
    private val item: OrderItem,
    private val activity: MyOrdersActivity
) : Function1<Result2<*>, Unit> {

    override fun invoke(result: Result2<*>) {
        if (result is Result2.Success<*>) {
            // Each config label is read as a number and checked against the order's collected
            // service codes. For example, labels 1, 2 and 3 with values A, B and C and codes [1,
            // 3] map to [A, "", C], which filters down to [A, C].
            val phleboList = result.responseData as List<ConfigEntity>?
            val mapped = phleboList?.map {
                val serviceContains = item.collectedPhleboService?.contains(it.configLabel.toInt()) == true
                if (serviceContains) it.configValue else ""
            }
            // A result other than success leaves the field unchanged, and the order still opens.
            item.orderPhleboType = mapped?.filter { it.isNotEmpty() }
        }
        activity.onOrderSelected(item)
    }
}
