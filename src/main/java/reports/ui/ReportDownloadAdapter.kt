/*
 * Lists downloadable report entries as cards. A "Report" entry gets a peacock-blue background with
 * white text and icon, and every other entry gets white with light-black. Known labels get
 * localized titles, and other labels show as they are. Each bind gives the card a new
 * ReportItemClickListener carrying that item, and the listener calls this adapter's onItemClick,
 * which the owning screen assigns.
 */
package reports.ui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DownloadCardBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem

class ReportDownloadAdapter(items: ArrayList<ReportDataItem?>?) :
    RecyclerView.Adapter<ReportDownloadAdapter.ReportDownloadViewHolder>() {

    /**
     * Holds the caller's list reference as passed, and a null list yields zero rows.
     */
    private val items: List<ReportDataItem?>? = items

    internal var onItemClick : ((item: ReportDataItem?) -> Unit)? = null

    inner class ReportDownloadViewHolder(val binding: DownloadCardBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: ReportDownloadViewHolder, position: Int) {
        val item = items?.get(position)
        val context = holder.binding.rootView.context
        // This match ignores case, so "REPORT" also gets the highlight colours, while the when
        // below matches labels exactly. Such a label keeps the highlight but shows its raw text.
        // Both branches set all three colours, so a reused card never keeps the other style.
        if (item?.label?.lowercase() == "Report".lowercase()) {
            holder.binding.contentView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPeacockBlue))
            holder.binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            // SRC_IN keeps the icon's shape and replaces its colours, so the icon takes the same
            // tint as the title.
            holder.binding.iconView.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
        } else {
            holder.binding.contentView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            holder.binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorLightBlack))
            holder.binding.iconView.setColorFilter(ContextCompat.getColor(context, R.color.colorLightBlack), PorterDuff.Mode.SRC_IN)
        }
        holder.binding.titleView.let {
            // A null item or label falls to else and sets null text, which clears the title.
            when (item?.label) {
                "Smart Report" -> {
                    it.text = context.getString(R.string.download_smart_report)
                    it.typeface = ResourcesCompat.getFont(holder.binding.rootView.context, R.font.sans_regular)
                }
                "Report" -> it.text = context.getString(R.string.download_final_report)
                "ASCVD" -> {
                    it.text = context.getString(R.string.download_ascvd_report)
                    it.typeface = ResourcesCompat.getFont(holder.binding.rootView.context, R.font.sans_regular)
                }
                "Radiology Report" -> {
                    it.text = context.getString(R.string.download_radiology_report)
                    it.typeface = ResourcesCompat.getFont(holder.binding.rootView.context, R.font.sans_regular)
                }
                else -> it.text = item?.label
            }
        }

        // A fresh listener on each bind ties the click to this position's item. onItemClick is
        // read only when the click happens, so assigning it after binding still takes effect.
        holder.binding.contentView.setOnClickListener(ReportItemClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReportDownloadViewHolder(
        DownloadCardBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_view_pdf_download_button,
                parent,
                false
            )
        )
    )
}
