/*
 * Shows one row per ReportAdvancedData, with its panel name and its parameter count formatted by
 * CommonUtils.padWithZero, and binds the row views by hand. Assigning list triggers no refresh, so
 * callers must notify the adapter themselves. Clicks go through one listener per holder, which
 * passes the item to onItemClick.
 */
package reports.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ReportTrendItemBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportTrendAdapter : RecyclerView.Adapter<ReportTrendAdapter.ReportTrendViewHolder>() {

    var list: ArrayList<ReportAdvancedData> = arrayListOf()
    var onItemClick: (item: ReportAdvancedData) -> Unit = {}

    inner class ReportTrendViewHolder(val binding: ReportTrendItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once in init rather than on every bind, and it resolves the
            // holder's position when clicked, so a recycled holder still reports its current item.
            binding.root.setOnClickListener(ReportTrendItemClickListener(this@ReportTrendAdapter, this))
        }

    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ReportTrendViewHolder, position: Int) {
        val item = list[position]
        holder.binding.paramName.text = item.panelName

        // A null paramsList counts as 0.
        val count = item.paramsList?.size ?: 0
        holder.binding.paramCount.text = CommonUtils.padWithZero(count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportTrendViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_report_trend_group, parent, false)
        // Bind each child view; a missing one fails with its resource name
        var id = R.id.tv_param_count
        val paramCount = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (paramCount != null) {
            id = R.id.tv_param_name
            val paramName = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (paramName != null) {
                // The cast assumes the item layout's root is a ConstraintLayout.
                val binding = ReportTrendItemBinding(view as ConstraintLayout, paramCount, paramName)
                return ReportTrendViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
