/*
 * On a row click, stores the holder's current position in adapter.minSelection and passes that
 * item to onItemClick with 1001; clicks without a position are ignored.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSelectListener(
    val holder: FamilyMemberAdapter2.ConsentViewHolder,
    val adapter: FamilyMemberAdapter2
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.minSelection = holder.bindingAdapterPosition
            adapter.onItemClick(adapter.getItem(holder.bindingAdapterPosition), 1001)
        }
    }
}
