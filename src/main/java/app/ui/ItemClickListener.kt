/*
 * Passes the clicked prescription row's item to the adapter's onItemClick, and ignores clicks
 * while the holder has no adapter position.
 */
package app.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class ItemClickListener(private val viewHolder: PrescriptionHistoryAdapter.PrescriptionViewHolder, private val adapter: PrescriptionHistoryAdapter) : View.OnClickListener {

  override fun onClick(view: View) {
    with(viewHolder) {
      if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
        adapter.onItemClick(adapter.getItem(bindingAdapterPosition))
      }
    }
  }
}
