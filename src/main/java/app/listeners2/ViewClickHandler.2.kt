package app.listeners2

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.hideView
import app.helpers.showView
import app.ui.WalletTransactionsAdapter
import app.ui.WalletTransactionsAdapter.WalletTransactionViewHolder
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.slot.SlotsItem
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

/**
 * type decides how context and view are cast: 0 means slot activity and dialog, 1 means wallet
 * view holder and adapter, and anything else means an Int? and a LplPersonalizedRecmView. A
 * mismatched pair throws ClassCastException on click.
 */
class ViewClickHandler(private val type: Int, private val context: Any?, private val view: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                val activity = context as ScheduleSlotActivity
                val dialog = view as Dialog

                // Uses the first selected slot. With none selected, the click throws and the
                // dialog stays open.
                activity.dialogAdapter.value.slots.firstOrNull { it.isSelected }?.let { slot ->

                    activity.selectedParentSlot = activity.parentSlotResults?.firstOrNull {
                        it.orderUniqueId == slot.orderUniqueId
                    }
                    activity.fromTime = slot.fromTime
                    activity.slotToTime = slot.toTime ?: ""
                    // -1 stands for a slot without a type.
                    activity.slotType = slot.type?.toInt() ?: -1
                    // Keeps the earlier date when the slot carries none.
                    activity.slotDate = slot.slotDate ?: activity.slotDate
                    activity.selectedTest = SlotsItem(slotCharge = slot.slotCharge)
                    activity.parentSlotSelected = true
                    activity.requestSlotAvailability()
                    dialog.dismiss()

                } ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            1 -> {
                val viewHolder = context as WalletTransactionViewHolder
                val adapter = view as WalletTransactionsAdapter
                // NO_POSITION means the row is not bound to adapter data, for example while it is
                // being removed. The click is then ignored.
                val bindingPosition = viewHolder.bindingAdapterPosition
                if (bindingPosition != RecyclerView.NO_POSITION){
                    adapter.transactions[bindingPosition].let {
                        // Only rows passing this check toggle. The flag lives on the data item,
                        // and the arrow points up while expanded.
                        if (it.areThereMinSubtransactions()){
                            it.isExpanded = !it.isExpanded
                            viewHolder.binding.run {
                                val group = subTransactionGroup
                                if (it.isExpanded){
                                    showView(group)
                                    arrowView.setImageResource(R.drawable.ic_arrow_up_gray)
                                }
                                else {
                                    hideView(group)
                                    arrowView.setImageResource(R.drawable.ic_arrow_down_gray)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                LplPersonalizedRecmView.selectNextItem(context as Int?, view as LplPersonalizedRecmView)
            }
        }

    }
}
