/*
 * Toggles the lab item's selection, collapses it, then redraws only the clicked row at its current
 * adapter position. A null item only triggers the redraw.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.lab.LabItem

class LabClickListener2(
    private val labItem: LabItem?,
    private val adapter: LabListAdapter,
    private val holder: LabListAdapter.LabViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (labItem != null) {
            labItem.isSelected = !labItem.isSelected
        }
        labItem?.isExpanded = false
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
