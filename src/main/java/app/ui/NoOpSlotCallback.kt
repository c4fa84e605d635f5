/*
 * Slot callback that does nothing; SlotAdapter uses it as the default onSlotClick.
 */
package app.ui

import zalberen.com.zalberen.network.response.slot.parentSlots.SlotInfo

internal object NoOpSlotCallback : (SlotInfo) -> Unit {
    override fun invoke(slotInfo: SlotInfo) {
    }
}
