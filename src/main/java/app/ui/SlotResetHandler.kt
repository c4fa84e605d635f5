/*
 * Clears the parent's parcel, then forwards the possibly null slot with this row's index to
 * onSlotClick.
 */
package app.ui

import kotlin.Unit
import zalberen.com.zalberen.network.response.slot.SlotsItem

class SlotResetHandler(private val parent: SlotSectionAdapter, private val index: Int) : Function1<SlotsItem?, Unit> {
    override fun invoke(it: SlotsItem?) {
        parent.parcel = null
        parent.onSlotClick(index, it)
    }
}
