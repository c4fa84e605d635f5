/*
 * Shows the chosen panel's parameters as chips whose selected state follows selectedPosition. A
 * tap, handled in the holder, moves selectedPosition, redraws every row and then reports the
 * tapped parameter. Callers that replace items or selectedPosition must notify the adapter
 * themselves, because the plain property setters do not.
 */
package widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowTrendParameterBinding
import zalberen.com.zalberen.network.response.report.ParametersItem

/**
 * The parameters of the selected panel as a row of chips; the chip at selectedPosition is marked.
 * A tap selects that chip and hands its parameter to onItemClick.
 */
class TrendParametersAdapter : RecyclerView.Adapter<TrendParametersAdapter.ParameterViewHolder>() {
    var items: List<ParametersItem> = emptyList()
    var selectedPosition = 0
    var onItemClick: (ParametersItem) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParameterViewHolder(RowTrendParameterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        holder.binding.parameterName.text = items[position].analyte
        // Every bind sets isSelected either way, so a recycled view cannot keep a mark from an
        // earlier row; only the row at selectedPosition gets true.
        holder.binding.parameterName.isSelected = position == selectedPosition
    }

    inner class ParameterViewHolder(val binding: RowTrendParameterBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A holder whose item was removed or is not yet laid out reports NO_POSITION, and
                // such taps are dropped instead of indexing items.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position
                    // A whole-list refresh lets the previously marked chip lose its mark, and it
                    // runs before onItemClick is called.
                    notifyDataSetChanged()
                    onItemClick(items[position])
                }
            }
        }
    }
}
