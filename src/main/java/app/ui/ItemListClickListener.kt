/*
 * Passes a clicked row's item to the adapter's onMemberSelected, and skips clicks while the holder
 * has no bound adapter position.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemListClickListener(
	val holder: FamilyMemberAdapter2.ConsentViewHolder,
	val adapter: FamilyMemberAdapter2
) :
	View.OnClickListener {
	override fun onClick(view: View?) {
		if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
			adapter.onMemberSelected(adapter.getItem(holder.bindingAdapterPosition))
		}
	}
}
