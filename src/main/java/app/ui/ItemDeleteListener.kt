/*
 * Handles a delete tap on a food row: reports the item to the adapter, redraws that row, then sets
 * the item's isDeleted to null.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.request.wellness.ItemsItem

class ItemDeleteListener<T>(
    private val owner: FoodAdapter<T>,
    private val item: T,
    private val holder: FoodAdapter<*>.FoodViewHolder,
    private val itemsItem: ItemsItem?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.onItemClick(item)
        owner.notifyItemChanged(holder.bindingAdapterPosition)
        itemsItem?.isDeleted = null
    }
}
