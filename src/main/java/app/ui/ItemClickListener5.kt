/*
 * Forwards a row click to adapter.onPositionAction with the holder's current position and item,
 * ignoring clicks while the holder has no position.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener5(
    val holder: LabAdapter.LabViewHolder,
    val adapter: LabAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.onPositionAction(holder.bindingAdapterPosition, adapter.items[holder.bindingAdapterPosition])
        }
    }
}
