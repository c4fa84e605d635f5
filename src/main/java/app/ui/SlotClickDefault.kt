/*
 * Empty callback for a nullable slot, the default for SlotAdapter2.onSlotClick.
 */
package app.ui

import zalberen.com.zalberen.network.response.slot.SlotsItem

object SlotClickDefault : (SlotsItem?) -> Unit {
    override fun invoke(item: SlotsItem?) {

    }
}
