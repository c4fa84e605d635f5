/*
 * Stores the tapped slot as the selected one in the lab list viewModel; null clears the selection.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.slot.SlotsItem
import zalberen.com.zalberen.ui.activities.LabListActivity

class SlotSelectCallback(private val activity: LabListActivity) : (SlotsItem?) -> Unit {
    override fun invoke(slotItem: SlotsItem?) {
        activity.viewModel.selectedSlot = slotItem
    }
}
