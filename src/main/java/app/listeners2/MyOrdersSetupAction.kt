/*
 * Opens the orders filter dialog. It ticks the checkbox and hides the filter state view and the
 * keyboard. It then shows the dialog with the current order type and a callback that receives both
 * the activity and the dialog.
 */
package app.listeners2

import android.os.Bundle
import app.helpers.CommonUtils
import app.helpers.setSearchDrawables
import app.orders.OrdersFilterDialog
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class MyOrdersSetupAction(private val activity: MyOrdersActivity) :
    () -> Unit {

    override fun invoke() {
        // Local copy so the dialog's own activity property does not shadow it below
        val activity = this.activity

        activity.binding.checkBox.isChecked = true

        OrdersFilterDialog().apply {
            arguments = Bundle().apply {
                putString("order_type", activity.orderTypeFilter)
            }

            CommonUtils.hide(activity.binding.filterState.root)
            activity.binding.searchInput.setSearchDrawables(false)

            activity.hideSoftKeyboard()

            val handler = OrderTypeSelectedCallback(activity, this)

            // The callback is set before show() so a filter picked in the dialog reaches it.
            onFilterSelected = handler

            show(
                activity.supportFragmentManager,
                OrdersFilterDialog::class.simpleName
            )

        }
    }

}
