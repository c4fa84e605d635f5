/*
 * Lists lab report rows under sticky headers, where each row's headerIndex both picks its title in
 * headerItemList and acts as its header id. Each row shows a name built from labNo and its
 * position, plus an icon that depends on whether the report is downloaded. Clicks go through
 * ReportItemClickListener, which sets selectedPosition and then calls onItemClick.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutLabReportItemBinding
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.LabReportHeaderItem
import zalberen.com.zalberen.models.LabReportItem

class LabReportAdapter(private val context: Context, private val headerItemList: ArrayList<LabReportHeaderItem>, val reportList: ArrayList<LabReportItem>) : RecyclerView.Adapter<LabReportAdapter.ReportViewHolder>(), StickyRecyclerHeadersAdapter<LabReportAdapter.HeaderViewHolder> {

    /**
     * Defaults to a no-op until the host assigns one; receives the clicked row and the name from
     * CommonUtils.buildReportFileName.
     */
    var onItemClick: (reportItem: LabReportItem, fileName: String) -> Unit = { _, _ ->}
    /**
     * -1 means no row clicked yet; only ReportItemClickListener writes it, and this adapter never
     * reads it.
     */
    var selectedPosition = -1

    // Creates the sticky header view
    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder = HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_lab_report_header, parent, false))

    // Binds the sticky header title and its leading line drawable
    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        // position indexes reportList; the row's headerIndex selects its entry in headerItemList.
        val headerItem = headerItemList[reportList[position].headerIndex]
        holder.itemView.findViewById<TextView>(R.id.tvHeaderTitle).text = headerItem.title

        // The drawable is fetched again on every header bind and placed left of the title text.
        val drawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_rectangle_black_line)
        holder.itemView.findViewById<TextView>(R.id.tvHeaderTitle).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    // Header id that groups report rows under their header
    override fun getHeaderId(position: Int): Long = reportList[position].headerIndex.toLong()

    override fun getItemCount(): Int = reportList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder =
        ReportViewHolder(LayoutLabReportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val item = reportList[position]

        item.reportItem?.let {
            // The name is labNo, an underscore, then the 1-based position; for example, labNo 4521
            // at position 0 gives 4521_1.
            holder.binding?.tvPdfName?.text = buildString {
                append(it.labNo.toString())
                append("_")
                append(holder.bindingAdapterPosition + 1)
            }
        }

        // Both branches set an icon, so a recycled row never keeps the previous row's icon.
        if (item.isReportDownloaded) {
            holder.binding?.btnDownload?.setImageResource(R.drawable.ic_eye_view)
        } else {
            holder.binding?.btnDownload?.setImageResource(R.drawable.ic_download)
        }
    }

    inner class ReportViewHolder(val binding: LayoutLabReportItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // One listener per holder, created once; it reads the holder's position at click time,
            // so it stays correct after rows move.
            itemView.setOnClickListener(ReportItemClickListener(this, this@LabReportAdapter))
        }
    }

    /**
     * Holds no view references; the header title is looked up by id on each bind.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
