/*
 * Passes a slot tap, with its position and slot, to the schedule screen's static selectSlot for
 * the bound activity.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.slot.SlotsItem
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity

class SlotSelectionHandler(private val activity: ScheduleSlotActivity) : (Int, SlotsItem) -> Unit {

    override fun invoke(position: Int, selectedSlot: SlotsItem) {
        ScheduleSlotActivity.selectSlot(activity, selectedSlot, position)
    }
}
