package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.network.response.center.CenterItem

class ClickDispatcher(val type: Int, private val t1: Any, private val t2: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // type selects how t1 and t2 are cast: 0 means a ConsentViewHolder and its
        // FamilyMemberAdapter2, anything else a CenterListAdapter and a CenterItem.
        when (type) {
            0 -> {
                val holder = t1 as FamilyMemberAdapter2.ConsentViewHolder
                val adapter = t2 as FamilyMemberAdapter2
                val position = holder.bindingAdapterPosition
                // The position is NO_POSITION while the holder is not bound to an adapter
                // position; the click is then ignored.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.maxSelection = position
                    adapter.onItemClick(
                        adapter.getItem(position),
                        1000
                    )
                }
            }
            else -> {
                val adapter = t1 as CenterListAdapter
                val centerItem = t2 as CenterItem
                adapter.onItemClick(centerItem)
            }
        }
    }
}
