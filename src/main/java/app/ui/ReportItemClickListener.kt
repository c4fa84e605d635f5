/*
 * Handles a lab report row click by saving its position in the adapter and passing the row and its
 * built file name to onItemClick.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils

class ReportItemClickListener(private val holder: LabReportAdapter.ReportViewHolder, private val adapter: LabReportAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        // NO_POSITION occurs while a row is removed or not yet laid out; such clicks are dropped.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.selectedPosition = holder.bindingAdapterPosition
            adapter.onItemClick(adapter.reportList[holder.bindingAdapterPosition], CommonUtils.buildReportFileName(adapter.reportList[holder.bindingAdapterPosition]))
        }
    }
}
