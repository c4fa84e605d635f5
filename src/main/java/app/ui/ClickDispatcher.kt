/*
 * Serves as one click listener for two kinds of rows. It holds two untyped references and, on
 * click, casts them back and forwards the click to the matching adapter's onItemClick.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.network.response.center.CenterItem

class ClickDispatcher(val type: Int, private val first: Any, private val second: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // type selects how first and second are cast: 0 means a ConsentViewHolder and its
        // FamilyMemberAdapter2, anything else a CenterListAdapter and a CenterItem.
        when (type) {
            0 -> {
                val holder = first as FamilyMemberAdapter2.ConsentViewHolder
                val adapter = second as FamilyMemberAdapter2
                // The position is read at click time, so it matches where the row sits now.
                // NO_POSITION, as for a row that is being removed, drops the click.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // maxSelection is set to the clicked position before the item is handed to
                    // onItemClick.
                    adapter.maxSelection = position
                    adapter.onItemClick(
                        adapter.getItem(position),
                        1000
                    )
                }
            }
            else -> {
                // If the references do not have the expected types, the casts throw
                // ClassCastException.
                val adapter = first as CenterListAdapter
                val centerItem = second as CenterItem
                adapter.onItemClick(centerItem)
            }
        }
    }
}
