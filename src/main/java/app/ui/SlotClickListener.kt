/*
 * Clears selection on every slot in the adapter, toggles the clicked slot, passes it to
 * onSlotClick, then redraws all rows. If the clicked slot is itself in adapter.slots, the clearing
 * step sets it to false, so the toggle always leaves it selected.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.slot.parentSlots.SlotInfo

class SlotClickListener(private val adapter: SlotAdapter, private val slotInfo: SlotInfo) :
    View.OnClickListener {

    override fun onClick(view: View) {
        adapter.slots.forEach { slot ->
            slot.isSelected = false
        }
        slotInfo.isSelected = !slotInfo.isSelected
        adapter.onSlotClick(slotInfo)
        adapter.notifyDataSetChanged()
    }
}
