/*
 * Lists wellness items with a title and image, and reports taps through onItemClick, which
 * defaults to a no-op until the host sets it.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutWellnessItemBinding
import zalberen.com.zalberen.data.WellnessItem

class WellnessAdapter(context: Context, private val itemList: ArrayList<WellnessItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: (WellnessItem) -> Unit = {}

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WellnessViewHolder(LayoutWellnessItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wellnessItem = itemList[position]
        (holder as WellnessViewHolder).binding.run {
            tvItemTitle.text = wellnessItem.itemName
            itemImage.setImageResource(wellnessItem.itemImageResId)
            // The listener is reassigned on every bind, so a recycled row reports the item it now
            // shows.
            root.setOnClickListener { onItemClick(wellnessItem) }
        }
    }

    /**
     * Exposes the binding so onBindViewHolder can fill views without looking them up.
     */
    inner class WellnessViewHolder(val binding: LayoutWellnessItemBinding) : RecyclerView.ViewHolder(binding.root)
}
