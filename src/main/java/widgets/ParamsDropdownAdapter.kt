/*
 * Feeds a RecyclerView with one row per report panel. The caller assigns items and onItemClick;
 * each bind then writes the panel's name and its parameter count, formatted by padWithZero, and
 * wires the row's tap to that panel.
 */
package widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowTrendPanelBinding
import app.helpers.padWithZero
import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

/**
 * The report panels of the trends screen's drop-down, each with its parameter count. A tap hands
 * the panel to onItemClick.
 */
class ParamsDropdownAdapter : RecyclerView.Adapter<ParamsDropdownAdapter.PanelViewHolder>() {
    var items: ArrayList<ReportAdvancedData> = ArrayList()
    /**
     * Defaults to a no-op, so taps before a handler is set do nothing.
     */
    var onItemClick: (ReportAdvancedData) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PanelViewHolder(RowTrendPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PanelViewHolder, position: Int) {
        val panel = items[position]
        holder.binding.panelName.text = panel.panelName
        // A panel whose parameter list is null counts as 0 rather than failing.
        holder.binding.panelCount.text = padWithZero(panel.paramsList?.size ?: 0)
        holder.binding.root.setOnClickListener { onItemClick(panel) }
    }

    inner class PanelViewHolder(val binding: RowTrendPanelBinding) : RecyclerView.ViewHolder(binding.root)
}
