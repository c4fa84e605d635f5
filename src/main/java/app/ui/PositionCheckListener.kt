/*
 * Sends a check change on a report row to the adapter. It records the row as selectedPosition
 * first and then toggles that row's item.
 */
package app.ui

import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

class PositionCheckListener(
    private val holder: ReportListAdapter.ReportViewHolder,
    private val adapter: ReportListAdapter
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button : CompoundButton, isChecked: Boolean) {
        // A holder that is no longer bound, for example during removal, reports NO_POSITION and is
        // ignored.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // This is set before onStatusToggle so the toggle handler already sees the new
            // selection.
            adapter.selectedPosition = holder.bindingAdapterPosition
            adapter.onStatusToggle(adapter.getItem(holder.bindingAdapterPosition))
        }
    }
}
