/*
 * Passes a clicked row's item to the adapter's onItemClick.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HolderClickListener<T>(
  val holder: MixedItemAdapter<T>.ItemViewHolder,
  val adapter: MixedItemAdapter<T>
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // NO_POSITION marks a row that is detached or not yet laid out, so no item is looked up.
    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
      val item = adapter.getItem(holder.bindingAdapterPosition)
      // A null item is skipped.
      item?.let {
        adapter.onItemClick(it)
      }
    }
  }
}
