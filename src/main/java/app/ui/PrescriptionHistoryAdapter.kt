/*
 * Shows prescription history rows in a paginated list. The base class owns the items list and the
 * hasFooter flag and calls createItemViewHolder and bindItem. Each bind closes the row's swipe
 * layout and fills in text. The status label comes from configData, and the image is either loaded
 * with Glide or reset to the default drawable. A thumbnail click goes to an ItemClickListener that
 * holds the holder and this adapter.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.viewmodel.ConfigViewModel4
import app.databinding.SwipeItemBinding

import com.bumptech.glide.Glide

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.prescription.history.PrescriptionItem

class PrescriptionHistoryAdapter : PaginatedAdapter<PrescriptionItem>() {

    /**
     * Defaults to a no-op, so clicks do nothing until a handler is assigned.
     */
    var onItemClick: (PrescriptionItem) -> Unit = {}

    inner class PrescriptionViewHolder(val binding: SwipeItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            binding.thumbnail.setOnClickListener(
                ItemClickListener(
                    this,
                    this@PrescriptionHistoryAdapter
                )
            )
        }
    }

    /**
     * Must be set before rows bind for status labels to appear; while it is null every label is
     * empty.
     */
    var configData: ConfigViewModel4? = null
     
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder builds only PrescriptionViewHolder
        // instances.
        val viewHolder = holder as PrescriptionViewHolder
        val item = items[position]
        // A null entry leaves the recycled row exactly as it was last drawn.
        item?.let { prescription ->
            viewHolder.binding.run {
                // Closes any swipe left open on a recycled row, so a new item does not appear
                // already swiped open.
                revealLayout?.close(true)
                textOne.text = prescription.name
                textTwo.text = prescription.leadUniqueId
                titleView.text = prescription.getDate()

                // Status label is the config entry whose value matches the lead status
                val label = configData?.configs
                    ?.firstOrNull { it.configValue == prescription.leadStatus.toString() }
                    ?.configLabel ?: ""
                // For example, leadStatus 3 matches the entry whose configValue is "3", and if
                // there is no match the text is empty.
                textThree.text = label

                // The Glide load is skipped for a null or empty url; such a row cancels any load
                // still running into the recycled view and shows the placeholder again.
                prescription.url?.takeIf { it.isNotEmpty() }?.let {
                    Glide.with(viewHolder.itemView.context)
                        .load(prescription.url)
                        .placeholder(R.drawable.ic_prescription)
                        .into(iconView)
                } ?: run {
                    Glide.with(viewHolder.itemView.context).clear(iconView)
                    iconView.setImageResource(R.drawable.ic_prescription)
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = SwipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrescriptionViewHolder(view)
    }

    /**
     * Appends a default-built PrescriptionItem as the last entry and sets hasFooter. It does not
     * notify the RecyclerView.
     */
    fun addPlaceholderItem() {
        hasFooter = true
        items.add(PrescriptionItem())
    }
}
