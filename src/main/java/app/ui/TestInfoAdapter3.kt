/*
 * RecyclerView adapter that shows TestInfo rows and renders the last entry as a price row with an
 * add-to-cart button. The last position gets view type 1 and a PriceViewHolder; every other
 * position gets type 0 and a PatientViewHolder showing an icon and a label. priceHidden and
 * buttonEnabled are read only while binding, so a change shows only after the price row is bound
 * again. testInfoList may be null, giving an empty list.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PatientPriceBinding
import app.databinding.TestParamBinding
import app.helpers.hide
import app.helpers.show
import app.helpers.FloatParser
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.TestInfo
import java.util.Locale

class TestInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var testInfoList: List<TestInfo>? = null
    var priceHidden = false
    var onItemClick: () -> Unit = {}
    var buttonEnabled = true

    override fun getItemCount() = testInfoList?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // With three items, positions 0 and 1 get type 0 and position 2 gets type 1; with one item
        // that single row is the price row.
        return if (position == itemCount - 1) 1 else 0
    }

    inner class PatientViewHolder(val binding: TestParamBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    inner class PriceViewHolder(val binding: PatientPriceBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PatientViewHolder) {
            val testInfo = testInfoList?.get(position)
            // The icon is converted with toInt and used as a drawable resource ID; when it is
            // null, a recycled view keeps its previous image.
            testInfo?.testInfoIcon?.toInt()?.let { holder.binding.offerIcon.setImageResource(it) }
            holder.binding.paramLabel.text = testInfo?.testInfoLabel
            holder.binding.tvTestParamValue.hide()
        } else if (holder is PriceViewHolder) {
            val testInfo = testInfoList?.get(position)
            // The value falls back to 0 when it is null or the parser yields null, and is printed
            // with no decimals after the rupee symbol; e.g. "1249.6" prints as the symbol followed
            // by 1250.
            holder.binding.priceValue.text = String.format(
                Locale.getDefault(),
                "%s %.0f",
                holder.itemView.context.getString(R.string.rupee_sym),
                testInfo?.testInfoValue?.let(FloatParser::parseOrNull) ?: 0f
            )
            if (priceHidden) holder.binding.priceGroup.hide() else holder.binding.priceGroup.show()
            holder.binding.addToCartButton.isEnabled = buttonEnabled
            // The listener is set again on each bind and calls whatever onItemClick holds at tap
            // time.
            holder.binding.addToCartButton.setOnClickListener { onItemClick.invoke() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            PatientViewHolder(
                TestParamBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.row_offerdetails_patient,
                        parent,
                        false
                    )
                )
            )
        } else {
            PriceViewHolder(
                PatientPriceBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
        }
    }
}
