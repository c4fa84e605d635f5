/*
 * Binds report parameter rows for a paginated list, showing each parameter's name, result, units
 * and reference range and marking critical values. Both bindItem and onBindViewHolder delegate to
 * the holder's bind, which looks up its own item by binding position rather than using the
 * position argument.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowReportSummaryItemBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.report.ParametersItem

class ParametersAdapter : PaginatedAdapter<ParametersItem>() {

    var itemClickListener: (ParametersItem) -> Unit = { }

    public override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ParametersViewHolder -> holder.bind()
        }
    }

    public override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: RowReportSummaryItemBinding = RowReportSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParametersViewHolder(binding)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ParametersViewHolder -> holder.bind()
        }
    }

    inner class ParametersViewHolder(val binding: RowReportSummaryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The tip group is hidden once per holder and bind never shows it, so it stays hidden in
         * every row.
         */
        init {
            CommonUtils.hide(binding.groupTipView)
        }

        public fun bind() {
            // Without a valid position no item is bound, but the divider check below still runs.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item: ParametersItem = getItem(bindingAdapterPosition)
                binding.apply {
                    tvTestParamName?.text = item.analyte.orEmpty()
                    tvTestParamLevel?.text = item.result.orEmpty()
                    // Units are wrapped in a coloured font tag and parsed as HTML; flag 0 selects
                    // legacy parsing mode.
                    tvTestParamUnits?.text = HtmlCompat.fromHtml(String.format("Units: %s", CommonUtils.wrapWithFontColor(item.units, "#263238")), 0)
                    // Critical values set the selected state on name and level, leaving any
                    // styling to the views' selected state.
                    tvTestParamName?.isSelected = item.isCritical
                    tvTestParamLevel?.isSelected = item.isCritical
                    // Picks the range text by which bounds are present: lowRange "4" with an empty
                    // highRange gives the single-range string with ">" and "4", and neither bound
                    // gives "--".
                    val range: String = when {
                        item.lowRange.orEmpty().isNotEmpty() && item.highRange.orEmpty().isNotEmpty() -> root.context.getString(R.string.range_, item.lowRange, item.highRange)
                        item.lowRange.orEmpty().isNotEmpty() -> root.context.getString(R.string.single_range_, ">", item.lowRange)
                        item.highRange.orEmpty().isNotEmpty() -> root.context.getString(R.string.single_range_, "<", item.highRange)
                        else -> "--"
                    }
                    tvTestParamRange?.text = range
                    root.setOnClickListener { itemClickListener.invoke(item) }
                }
            }
            // The divider is hidden under the last row only.
            if (items.size - 1 == bindingAdapterPosition) CommonUtils.hide(binding.line)
            else CommonUtils.showView(binding.line)
        }
    }
}
