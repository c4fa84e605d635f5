/*
 * When the dialog closes, passes the owner's orderType with true to onFilterSelected, then
 * dismisses the owner.
 */
package app.orders

import android.content.DialogInterface

class FilterDismissListener(val owner: OrdersFilterDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        owner.onFilterSelected.invoke(owner.orderType, true)
        owner.dismiss()
    }
}
