/*
 * Binds three item adapters onto three RecyclerViews under a LinearLayout root. Each setter stores
 * its adapter, sets that list's bit in dirtyFlags and requests a rebind. executeBindings then
 * reads and clears the flags under the lock, and assigns an adapter only to lists whose bit, or
 * the full-rebind bit 0x8, is set.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import pickeradapter.ItemAdapter
import zalberen.com.zalberen.R

/**
 * Views come from the mapped array by index: os[3] is the first list, os[2] the second, os[1] the
 * third and os[0] the root LinearLayout.
 */
class RecyclerTripleBinding private constructor(view: View, os: Array<Any?>) : ListsDataBinding(view, os[3] as RecyclerView, os[2] as RecyclerView, os[1] as RecyclerView) {
    /**
     * Starts with every bit set; init then narrows it to the full-rebind bit.
     */
    var dirtyFlags: Long = -1

    init {
        firstList.tag = null
        (os[0] as LinearLayout).tag = null
        secondList.tag = null
        thirdList.tag = null
        view.setTag(R.id.dataBinding, this)
    // 0x8 appears in all three masks in executeBindings (0xc, 0xa, 0x9), so the first pass sets
    // all three adapters.
    synchronized(this)  { dirtyFlags = 0x8L  }
        requestRebind()
    }

    override fun invalidateAll() {
    synchronized(this)  { dirtyFlags = 0x8L  }
        requestRebind()
    }

    /** The layout's variables are set through the typed setters; no BR id names one of them. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /** Nothing observable is bound (no local fields), so no field change needs a rebind. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean {
    synchronized(this)  {
        return dirtyFlags != 0L
    }
    }

    /**
     * Bits per variable: first item 0x4, second 0x2, third 0x1.
     */
    override fun setFirstItem(firstItem: ItemAdapter?) {
        this.firstItem = firstItem
    synchronized(this)  {
        dirtyFlags = dirtyFlags or (0x4L)
    }
        notifyChange()
        requestRebind()
    }
    override fun setSecondItem(secondItem: ItemAdapter?) {
        this.secondItem = secondItem
    synchronized(this)  {
        dirtyFlags = dirtyFlags or (0x2L)
    }
        notifyChange()
        requestRebind()
    }
    override fun setThirdItem(thirdItem: ItemAdapter?) {
        this.thirdItem = thirdItem
    synchronized(this)  {
        dirtyFlags = dirtyFlags or (0x1L)
    }
        notifyChange()
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
    synchronized(this)  {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0
    }
        var thirdAdapter = thirdItem;
        var secondAdapter = secondItem;
        var firstAdapter = firstItem;
        // For example, after only setFirstItem the flags are 0x4: 0x4 and 0xc is non-zero, but 0x4
        // and 0xa and 0x4 and 0x9 are zero, so only firstList gets a new adapter.
        var firstItemChanged: Boolean = (dirtyFlags and 0xcL) != 0L;
        var secondItemChanged: Boolean = (dirtyFlags and 0xaL) != 0L;
        var thirdItemChanged: Boolean = (dirtyFlags and 0x9L) != 0L;
        if (firstItemChanged) {
            firstList.adapter = firstAdapter
        }
        if (secondItemChanged) {
            secondList.adapter = secondAdapter
        }
        if (thirdItemChanged) {
            thirdList.adapter = thirdAdapter
        }

    }

    /**
     * Maps 4 views from the inflated root before the private constructor reads them by index.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 4, null, null))
}
