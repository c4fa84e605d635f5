/*
 * Extends PaginatedAdapter and uses its items list, hasFooter flag and removeFooter to manage one
 * placeholder row at the end. bindItem fills each test row, while each holder wires its click
 * targets once, when it is created. Row and info-icon taps go to itemClickHandler, the remove icon
 * goes to PositionClickListener, and the sample-path text goes to SamplePathClickListener.
 * onQuantityChange and onSampleSelect are public forwards to removalHandler and infoClickHandler.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowCartTestBinding
import app.helpers.hide
import app.helpers.showView
import app.helpers.visibleIf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.cart.list.CartTestItem

/**
 * The tests in the cart, one row each, with a trailing placeholder row while the cart loads.
 */
class CartTestAdapter : PaginatedAdapter<CartTestItem?>() {
    /** Credit customers see no prices. */
    var hideAmount = false
    /**
     * Receives a row position, not an item.
     */
    var removalHandler: (Int) -> Unit = {}
    var itemClickHandler: (CartTestItem?) -> Unit = {}
    var infoClickHandler: (String) -> Unit = {}
    var onRemoveClick: () -> Unit = {}

    fun addPlaceholder() {
        // The flag is set together with the empty CartTestItem, so the base class treats that last
        // entry as the placeholder.
        hasFooter = true
        items.add(CartTestItem())
        notifyItemInserted(items.size - 1)
    }

    fun removePlaceholder() = removeFooter()

    /** Empties the list without a redraw; the caller notifies as it refills. */
    fun clearItems() {
        // The flag is reset along with the list, so it never refers to a placeholder that is gone.
        hasFooter = false
        items.clear()
    }

    fun onSampleSelect(samplePath: String) = infoClickHandler(samplePath)

    fun onQuantityChange(position: Int) = removalHandler(position)

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CartTestViewHolder(RowCartTestBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as CartTestViewHolder).binding.apply {
            testName.text = item?.testName
            // A null or empty unitPrice hides the price just as hideAmount does, so the rupee sign
            // never shows without a number.
            if (hideAmount || item?.unitPrice.isNullOrEmpty()) {
                priceText.hide()
            } else {
                // For example, a unitPrice of "450" shows as the rupee symbol, a space, then 450.
                priceText.text = "${root.context.getString(R.string.rupee_sym)} ${item?.unitPrice}"
                priceText.showView()
            }
            // The text is hidden when the path is empty, but its click listener is still set.
            samplePathText.visibleIf(!item?.samplePath.isNullOrEmpty())
            samplePathText.setOnClickListener(SamplePathClickListener(item, this@CartTestAdapter))
        }
    }

    inner class CartTestViewHolder(val binding: RowCartTestBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.removeIcon.setOnClickListener(PositionClickListener(this, this@CartTestAdapter))
            // The item is looked up at tap time. At NO_POSITION (-1), getOrNull gives null, so
            // itemClickHandler can receive null.
            binding.root.setOnClickListener { itemClickHandler(items.getOrNull(bindingAdapterPosition)) }
            binding.infoIcon.setOnClickListener { itemClickHandler(items.getOrNull(bindingAdapterPosition)) }
        }
    }
}
