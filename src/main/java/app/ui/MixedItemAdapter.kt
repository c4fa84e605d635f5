/*
 * Holds a list that submitList replaces whole, redrawing every row each time. Each row is the
 * platform simple_list_item_1 TextView, and labelOf picks its text by the item's runtime type.
 * Clicks are wired once per holder to HolderClickListener, and getItem lets a position be looked
 * up without throwing.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.here.sdk.search.Place
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.payment.PaymentMethod
import zalberen.com.zalberen.network.response.tests.DocumentsItem

/**
 * One-line list of pickable items (configs, places, payment methods, documents). Each row shows
 * the item's label and a tap hands the item to onItemClick.
 */
class MixedItemAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<T> = emptyList()

    var onItemClick: (T) -> Unit = {}

    /** A null list shows no rows. */
    fun submitList(list: List<T>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position, such as NO_POSITION (-1), gives null.
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    /**
     * The cast is needed because the adapter is declared over the base ViewHolder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MixedItemAdapter<*>.ItemViewHolder).labelView.text = labelOf(items[position])
    }

    /**
     * Types are tested in this order. Anything else uses toString, so String items, as in
     * NoteDialog, show as themselves, and a null item gives null text.
     */
    private fun labelOf(item: T): String? = when (item) {
        is ConfigEntity -> item.configLabel
        is Place -> item.title
        is PaymentMethod -> item.paymentMethod
        is DocumentsItem -> item.name
        else -> item?.toString()
    }

    inner class ItemViewHolder(val labelView: TextView) : RecyclerView.ViewHolder(labelView) {
        init {
            labelView.setOnClickListener(HolderClickListener(this, this@MixedItemAdapter))
        }
    }
}
