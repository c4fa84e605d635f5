/*
 * Lists supplementary tests, each showing a name and, unless hidePrice is set, a rounded price. A
 * null items list counts as empty, so the list shows no rows. The price uses the rupee_sym string
 * plus the price with no decimals, formatted in the device's default locale. For example, a price
 * of 499.6 shows as that symbol, a space and 500.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Locale

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

class SupplementaryTestsAdapter : RecyclerView.Adapter<SupplementaryTestsAdapter.SupplementaryTestViewHolder>() {

    var items: ArrayList<SupplementaryTestsItem>? = null
    var hidePrice: Boolean = false

    inner class SupplementaryTestViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: SupplementaryTestViewHolder, position: Int) {
        // The row is looked up by the holder's current adapter position rather than by the
        // position argument, and a null entry leaves the row unchanged.
        items?.get(holder.bindingAdapterPosition)?.let { item ->

            holder.itemView.findViewById<TextView>(R.id.tvSupplementaryTestName).text =
                item.suppName

            // When hidePrice is true, the price view is not written at all, so it keeps whatever
            // text it already had.
            if (!hidePrice) {
                holder.itemView.findViewById<TextView>(R.id.tvSupplementaryTestPrice).text =
                    String.format(
                        Locale.getDefault(), "%s %.0f",
                        holder.itemView.context.getString(R.string.rupee_sym),
                        item.price?.toFloat()
                    )
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SupplementaryTestViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_supplamentary_test, parent, false)
        return SupplementaryTestViewHolder(view)
    }

}
