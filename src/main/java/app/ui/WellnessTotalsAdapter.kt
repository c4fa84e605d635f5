/*
 * Shows nutrition totals as cards, one for each entry in totals. Each card's label and text color
 * are taken from fixed lists by row position. The position is also the map key, so row 0 shows
 * totals[0] under "Total calories" in colorSeaYellow. Values are formatted to one decimal in the
 * default locale. onCreateViewHolder requires both text views in the row layout.
 */
package app.ui

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WellnessTotalsItemBinding
import zalberen.com.zalberen.R
import java.util.Locale

class WellnessTotalsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The item count is the map size, and rows look up label, color and value by position, so keys
     * line up with rows only when they run from 0 to size - 1.
     */
    var totals: Map<Int, Float>? = null

    val labels = arrayListOf(
        "Total calories",
        "Total proteins",
        "Total carbs",
        "Total Fat",
        "Total Fiber")

    val colors = arrayListOf(
        R.color.colorSeaYellow,
        R.color.colorEarlsGreen,
        R.color.colorSteelBlue,
        R.color.colorOutrageousOrange,
        R.color.colorChateauGreen,
    )

    override fun getItemCount() = totals?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        when (holder) {
            is TotalsViewHolder -> holder.binding.apply {
                // A holder with no adapter position keeps whatever it showed before.
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.also { position ->
                    tvLabelName?.text = labels[position]

                    tvValue?.setTextColor(
                        colors[position].let { color ->
                            ContextCompat.getColor(rootView.context, color)
                        }
                    )

                    tvValue?.text = totals?.get(position)?.let { t ->
                        try {
                            t.let {
                                // Example: 12.345f becomes "12.3", with the default locale's
                                // decimal separator, and 0.04f becomes "0.0", shown as "0"; a
                                // missing key leaves the text null.
                                var value = String.format(Locale.getDefault(), "%.1f", it)
                                if (value == "0.0") value = "0"

                                value
                            }
                        }
                        catch (e: Exception) {
                            "0"
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_total_wellness_item, parent, false)
        // missingId tracks the view being looked up, so the exception names the first one the
        // layout lacks.
        var missingId = R.id.tvLabelName
        val labelName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabelName)
        if (labelName != null) {
            missingId = R.id.tvValue
            val value = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvValue)
            if (value != null) {
                return TotalsViewHolder(WellnessTotalsItemBinding(view as CardView, labelName, value))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class TotalsViewHolder(
        internal val binding: WellnessTotalsItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView)
}
