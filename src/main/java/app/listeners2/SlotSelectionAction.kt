/*
 * Handles a slot tap by rebinding every other row of the slot list, then recording the chosen slot
 * through ScheduleSlotActivity.selectSlot.
 */
package app.listeners2

import app.ui.SlotSectionAdapter
import zalberen.com.zalberen.network.response.slot.SlotsItem
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity

class SlotSelectionAction(
    private val activity: ScheduleSlotActivity,
    private val adapter: SlotSectionAdapter
) : (Int, SlotsItem) -> Unit {
    override fun invoke(position: Int, data: SlotsItem) {
        // Refresh every other slot so only the chosen one stays selected
        for (i in 0 until activity.slotViewModel.repository.itemCount) {
            if (i != position) {
                adapter.notifyItemChanged(i)
            }
        }
        // The tapped row isn't rebound here. For example, with 4 items and position 1, only rows
        // 0, 2 and 3 are notified.
        ScheduleSlotActivity.selectSlot(activity, data, position)
    }
}
