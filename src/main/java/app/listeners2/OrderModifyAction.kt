package app.listeners2

import android.os.Bundle
import app.network.Result2
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Receives the "phlebo_service_type" configs for a child order being modified: the order keeps the
 * service types its parent collected (orderPhleboType), then the review screen opens in the
 * order-modify flow. A failed lookup still opens it, with orderPhleboType unchanged.
 */
class OrderModifyAction(
    private val activity: MyOrderTrackingActivity,
    private val summary: OrderSummaryResponse
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val order = activity.orderTrackingViewModel.order
        if (result is Result2.Success<*>) {
            val collected = summary.data?.orderInfo?.lastOrNull()?.collectedPhleboService
            order?.orderPhleboType = (result.responseData as List<*>?)?.map {
                val config = it as ConfigEntity
                if (collected?.contains(config.configLabel.toInt()) == true) config.configValue else ""
            }?.filter { it.isNotEmpty() }
        }
        val bundle = Bundle()
        bundle.putString("screenFlow", "orderModify")
        bundle.putParcelable("orderSummary", summary)
        bundle.putParcelable("parentOrderItem", order)
        bundle.putBoolean("isFromOrderTracking", true)
        activity.startActivityWithAnim(ReviewMyOrderActivity::class.java, bundle)
    }
}
