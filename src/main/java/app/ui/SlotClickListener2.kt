/*
 * Handles taps on a slot row in SlotAdapter2. A slot that is disabled and unchecked only shows a
 * toast. Otherwise the tap selects the row, or deselects it if it is already selected, and reports
 * the choice through onSlotClick.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.showShortToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.slot.SlotsItem

class SlotClickListener2(
    private val slotItem: SlotsItem,
    private val slotView: View,
    private val owner: SlotAdapter2,
    private val holder: SlotAdapter2.SlotViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A checked slot stays tappable even when disabled, so it can still be deselected.
        if (!slotItem.isEnabled() && slotItem.isChecked.not()) {
            showShortToast(slotView.context, slotView.context.getString(R.string.slot_not_available))
            return
        }
        if (owner.selectedPosition != holder.bindingAdapterPosition) {
            owner.selectedPosition = holder.bindingAdapterPosition
            owner.onSlotClick(slotItem)
        } else {
            owner.selectedPosition = RecyclerView.NO_POSITION
            owner.onSlotClick(null)
            owner.preselectedSlot = null
        }
        owner.notifyDataSetChanged()
    }
}
