/*
 * Applies an order-type filter: it stores the type on the activity, reloads orders unless
 * skipReload is set, and then syncs the checkbox, filter card and label with the stored value. An
 * empty type unchecks the box and hides the card.
 */
package app.listeners2

import android.view.View
import app.orders.OrdersFilterDialog
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class OrderTypeSelectedCallback(
    val activity: MyOrdersActivity,
    val filterSheet: OrdersFilterDialog
) : (String, Boolean) -> Unit {
    override fun invoke(type: String, skipReload: Boolean) {
        activity.orderTypeFilter = type
        if (!skipReload) {
            activity.loadOrders(activity.orderTypeFilter)
        }
        activity.binding.checkBox.isChecked = activity.orderTypeFilter.length > 0
        activity.binding.card.visibility =
            if (activity.orderTypeFilter.length > 0) View.VISIBLE else View.GONE
        // Only cancelled, open and previous get labels, read from the sheet's resources; any other
        // non-empty type shows the card with blank text.
        activity.binding.actionText.text = when (activity.orderTypeFilter) {
            "cancelled" -> filterSheet.getString(R.string.cancelled_orders)
            "open" -> filterSheet.getString(R.string.open_orders)
            "previous" -> filterSheet.getString(R.string.completed_orders)
            else -> ""
        }
    }
}
