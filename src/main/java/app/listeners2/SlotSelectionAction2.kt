/*
 * Enables the slot confirm button exactly when the slot passed in is selected, so deselecting
 * disables it.
 */
package app.listeners2

import app.databinding.SlotItemBinding2
import zalberen.com.zalberen.network.response.slot.parentSlots.SlotInfo

class SlotSelectionAction2(private val binding: SlotItemBinding2) : (SlotInfo) -> Unit {
    override fun invoke(slot: SlotInfo) {
        binding.confirmButton.isEnabled = slot.isSelected
    }
}
