/*
 * Shows report panels as expandable rows, each with a nested list of parameters. On every bind,
 * the panel's parameters are split into critical and non-critical results. Each group is sorted
 * with its own comparator, and critical results are listed first. A tap on a panel passes the
 * panel and its position to onPanelClick. A tap on a parameter reaches onParameterSelected through
 * the holder. Expansion is read from each item's isExpanded flag, so the caller must change that
 * flag and notify the adapter.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportPanelBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.ParametersItem
import zalberen.com.zalberen.network.response.report.labReport.ReportAdvancedData

class ReportAdvancedAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default is a no-op, so taps are ignored until the caller assigns a handler.
     */
    var onPanelClick: (item: ReportAdvancedData, position: Int) -> Unit = { _, _ -> }
    /**
     * The caller must notify the adapter after replacing this list, because getItemCount and
     * binding read it directly.
     */
    var reports: List<ReportAdvancedData> = emptyList()

    /**
     * Each holder copies this callback when it is created, so a later reassignment reaches only
     * holders created afterwards.
     */
    var onParameterSelected: (ParametersItem) -> Unit = { _ -> }
    override fun getItemCount(): Int {
        return reports.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PanelViewHolder(
            ReportPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onParameterSelected
        )
    }

    @SuppressLint("SetTextI18n")
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds PanelViewHolder.
        val h = holder as PanelViewHolder
        val item = reports[position]
        // Every bind creates a fresh nested adapter, so a recycled holder never shows the previous
        // panel's parameters.
        h.reportSummaryAdapter = ParametersAdapter()
        h.binding.tvPanelName.text = item.panelName
        // A null paramsList leaves the count text null.
        h.binding.tvPanelCount.text = item.paramsList?.size?.let { CommonUtils.padWithZero(it) }
        h.binding.rvReportPanelAnalytes.let { rv ->
            rv.layoutManager = LinearLayoutManager(h.binding.root.context)
            h.reportSummaryAdapter.also { rv.adapter = it }
        }
        val paramsList = item.paramsList
        val criticalParamsList = mutableListOf<ParametersItem?>()
        val nonCriticalParamsList = mutableListOf<ParametersItem?>()
        val allParams = mutableListOf<ParametersItem>()

        // A numeric result outside its numeric reference range is flagged as critical
        paramsList?.forEach { param ->
            if (param != null && param.result != null && CommonUtils.isNumeric(param.result) &&
                (param.lowRange?.let { CommonUtils.isNumeric(it) } ?: false ||
                    param.highRange?.let { CommonUtils.isNumeric(it) } == true)
            ) {
                // Example: with lowRange "3.5", highRange "5.0" and result "6.1", value > high
                // makes the parameter critical. With only a low bound, just values below it count
                // as critical.
                val low = param.lowRange?.toFloatOrNull()
                val high = param.highRange?.toFloatOrNull()
                val value = param.result.toFloat()
                param.isCritical = when {
                    low != null && high != null -> value < low || value > high
                    low != null -> value < low
                    high != null -> value > high
                    else -> false
                }

                if (param.isCritical) {
                    criticalParamsList.add(param)
                } else {
                    nonCriticalParamsList.add(param)
                }
            } else {
                // Null parameters are dropped here. Non-numeric results, and results without a
                // numeric range, are treated as non-critical.
                nonCriticalParamsList.add(param ?: return@forEach)
            }
        }

        val sortedCriticalParamsList = (criticalParamsList as MutableList<ParametersItem>)
            .sortedWith(AnalyteComparator<ParametersItem>())
        val sortedNonCriticalParamsList = (nonCriticalParamsList as MutableList<ParametersItem>)
            .sortedWith(app.booktest.AnalyteOrderComparator<ParametersItem>())
        sortedCriticalParamsList.toMutableList()
            .addAll(sortedNonCriticalParamsList)
        // Critical results come first, so out-of-range values are shown at the top of the panel.
        allParams.addAll(sortedCriticalParamsList)
        allParams.addAll(sortedNonCriticalParamsList)
        h.reportSummaryAdapter.addAll(allParams)

        // A parameter tap goes to the holder's onItemSelected, which is the onParameterSelected
        // captured when the holder was created.
        h.reportSummaryAdapter.itemClickListener = { parameter ->
            h.onItemSelected(parameter)
        }
        if (item.isExpanded) {
            CommonUtils.showView(h.binding.rvReportPanelAnalytes)
            h.binding.ivExpand.setImageResource(R.drawable.ic_arrow_collapse)
        } else {
            CommonUtils.hide(h.binding.rvReportPanelAnalytes)
            h.binding.ivExpand.setImageResource(R.drawable.ic_arrow_expand)
        }
    }

    inner class PanelViewHolder(
        val binding: ReportPanelBinding,
        val onItemSelected: (parametersItem: ParametersItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reassigned on every bind before any use.
         */
        lateinit var reportSummaryAdapter: ParametersAdapter

        init {

            CommonUtils.setDebouncedClickListener(itemView) {
                val pos = absoluteAdapterPosition
                // While the holder is detached, the position is NO_POSITION (-1). getOrNull then
                // yields null, and the click is dropped.
                val item = reports.getOrNull(pos) ?: return@setDebouncedClickListener
                onPanelClick(item, pos)
            }
        }
    }
}
