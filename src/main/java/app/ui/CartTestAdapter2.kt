/*
 * Shows cart tests as RecyclerView rows that all use the item_test_not_available layout. The
 * caller assigns items and hidePrice and then notifies the adapter. getItemCount and
 * onBindViewHolder both read the current list, and each bind copies one CartTestItem's price,
 * parameter count, name, icon, availability state and validation message into the holder's views.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import app.helpers.PatientUtils
import app.helpers.inflate
import app.helpers.visibleIf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.cart.list.CartTestItem

class CartTestAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property with no setter logic, so assigning a new list does not refresh the rows
     * until the caller notifies the adapter.
     */
    var items: List<CartTestItem>? = null

    /**
     * Read at every bind, so a change only shows on rows bound after it.
     */
    var hidePrice: Boolean = false

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because there is only one row layout.
        return CartTestViewHolder(
            parent.inflate(R.layout.item_test_not_available)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CartTestViewHolder) {
            // When items is null the holder is left as it was last bound.
            items?.get(position)?.apply {
                holder.priceText.text =
                    holder.itemView.context.getString(R.string.amount, unitPrice?.toFloat())
                holder.priceText?.visibleIf(hidePrice.not())
                // Gives, for example, "5 " followed by the params string when parameterCount is 5,
                // with digits in the device's default locale.
                holder.paramNameText?.text =
                    "%d %s".format(
                        Locale.getDefault(),
                        parameterCount,
                        holder.itemView.context.getString(R.string.params_test_string)
                    )
                holder.testNameText?.text = testName
                holder.iconImage?.setImageResource(
                    PatientUtils.getDrawableId(
                        holder.itemView.context,
                        iconName ?: ""
                    )
                )
                // Selected only when isAvailable is exactly true, isAvailableForPatient is true
                // and isPhleboAvailable is true or null. For example, isAvailable true with
                // isPhleboAvailable null still counts as selected.
                holder.deleteIcon?.isSelected =
                    isAvailable == true && isPhleboAvailable != false && isAvailableForPatient
                holder.specialChargesLabel?.text = validationMsg
            }
        }
    }

    inner class CartTestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val priceText = view.findViewById<TextView>(R.id.tvTestPrice)
        val paramNameText = view.findViewById<TextView>(R.id.tvTestParamName)
        val testNameText = view.findViewById<TextView>(R.id.tvTestName)
        val iconImage = view.findViewById<ImageView>(R.id.ivTestIcon)
        val deleteIcon = view.findViewById<ImageView>(R.id.ivDelete)
        val specialChargesLabel = view.findViewById<TextView>(R.id.tvSpecialChargesLabel)
    }
}
