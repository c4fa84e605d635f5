/*
 * Forwards a chosen slot together with the captured section index to the parent's onSlotSelected.
 */
package app.ui

import kotlin.Unit
import zalberen.com.zalberen.network.response.slot.SlotsItem

class SlotSelectHandler(private val parent: SlotSectionAdapter, private val index: Int) : Function1<SlotsItem, Unit> {
    override fun invoke(it: SlotsItem) {
        parent.onSlotSelected(index, it)
    }
}
