/*
 * Shows banner offers in a paginated list, where each row has an image, a progress bar and a
 * caption, and a tap hands the row's BannerItem to onItemClick. Row views are looked up by id
 * once, when a holder is created. An item is filled in only when the holder is a BannerViewHolder
 * and getItem returns a non-null item. addPlaceholder appends an empty BannerItem and sets
 * hasFooter.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.OfferItemBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.banner.BannerItem

/**
 * An adapter to inflate layout for banner offer items.
 *
 * */
class BannerAdapter : PaginatedAdapter<BannerItem>() {
    /**
     * Defaults to a no-op, so rows can be tapped safely before a handler is assigned.
     */
    var onItemClick: (BannerItem) -> Unit = {}

    inner class BannerViewHolder(val binding: OfferItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_offer_item, parent, false)
        // Binds the views by id and reports the first one that is missing
        var id = R.id.ivOfferItem
        val ivOfferItem = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivOfferItem != null) {
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBar != null) {
                id = R.id.tvOfferCaption
                val tvOfferCaption = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvOfferCaption != null) {
                    // The inflated root is cast to ConstraintLayout, and a layout with a different
                    // root type throws ClassCastException here.
                    val binding = OfferItemBinding(view as ConstraintLayout, ivOfferItem, progressBar, tvOfferCaption)
                    return BannerViewHolder(binding)
                }
            }
        }
        /**
         * Reached only when a lookup failed, and id still holds the id of the view that failed, so
         * the message names it.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            getItem(position)?.let { item ->
                holder.binding.tvOfferCaption.text = item.description
                // Shown again on every bind because a recycled holder may still have it hidden
                // from the item it showed before.
                holder.binding.progressBar.isGone = false
                CommonUtils.loadImage(holder.binding.ivOfferItem, item.imagePath) { loaded ->
                    // On a failure Glide handles the view itself, and the progress bar stays
                    // visible. The progress bar is hidden only once an image arrives.
                    if (loaded) holder.binding.progressBar.isGone = true
                }
                // The listener captures this item, so rebinding the holder to another position
                // replaces it with the new item.
                holder.binding.root.setOnClickListener { onItemClick(item) }
            }
        }
    }

    fun addPlaceholder() {
        hasFooter = true
        items.add(BannerItem())
    }
}
