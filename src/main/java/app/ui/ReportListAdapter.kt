package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowSharedReportBinding
import app.helpers.DateTimeUtils
import app.helpers.visibleIf
import zalberen.com.zalberen.network.response.report.ReportItem

/**
 * A family member's reports, one row each, with a trailing placeholder while the next page loads.
 * A row tap goes to onItemClick; the switch asks onStatusToggle to make the report open or
 * confidential.
 */
class ReportListAdapter : PaginatedAdapter<ReportItem?>() {
    var onItemClick: (ReportItem?) -> Unit = {}
    var onStatusToggle: (ReportItem?) -> Unit = {}
    /** Hides the open/confidential switch, as for the user's own reports. */
    var hideDetails = false
    /** Row whose switch was toggled last, or -1. */
    var selectedPosition = -1

    fun addPlaceholder() {
        hasFooter = true
        items.add(ReportItem())
        notifyItemInserted(items.size - 1)
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ReportViewHolder(RowSharedReportBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val report = getItem(position)
        (holder as ReportViewHolder).binding.apply {
            tvLabNumber.text = report?.labNumber
            tvReportDate.text = DateTimeUtils.convertDateFormat(
                "yyyy-MM-dd", "dd MMM yyyy", report?.createdDate ?: report?.createdDateTime ?: "", false
            )
            root.setOnClickListener(if (report != null) ReportClickListener(this@ReportListAdapter, report) else null)
            switchOpen.visibleIf(!hideDetails)
            // The listener is dropped while the state is set, so binding does not count as a toggle.
            switchOpen.setOnCheckedChangeListener(null)
            switchOpen.isChecked = report?.isOpen == true
            switchOpen.setOnCheckedChangeListener(PositionCheckListener(holder, this@ReportListAdapter))
        }
    }

    inner class ReportViewHolder(val binding: RowSharedReportBinding) : RecyclerView.ViewHolder(binding.root)
}
