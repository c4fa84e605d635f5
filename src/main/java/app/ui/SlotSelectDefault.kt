/*
 * Empty callback for a non-null slot, the default for SlotAdapter2.onSlotPreselected.
 */
package app.ui

import zalberen.com.zalberen.network.response.slot.SlotsItem

object SlotSelectDefault : (SlotsItem) -> Unit {
    override fun invoke(item: SlotsItem) {

    }
}
