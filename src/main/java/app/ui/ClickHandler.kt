/*
 * Shared click listener that toggles which row of an expandable list is open, choosing the list by
 * kind: 0 means a consent row in FamilyMemberAdapter2, and any other value means a FAQ row.
 * Clicking the row that is already expanded stores NO_POSITION, which collapses it. Clicking any
 * other row makes that row the expanded one.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

class ClickHandler(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                // In this branch target is the holder and payload is the adapter; the FAQ branch
                // uses them the other way round.
                val holder = target as FamilyMemberAdapter2.ConsentViewHolder
                val adapter = payload as FamilyMemberAdapter2

                holder.binding.expandableLayout.close(false)
                adapter.expandedPosition =
                    if (adapter.expandedPosition == holder.bindingAdapterPosition)
                        RecyclerView.NO_POSITION
                    else holder.bindingAdapterPosition

                holder.updateExpandState()
            }

            else -> {
                val adapter = target as FaqAdapter
                val holder = payload as FaqAdapter.FaqViewHolder
                adapter.expandedPosition =
                    if (adapter.expandedPosition == holder.bindingAdapterPosition)
                        RecyclerView.NO_POSITION
                    else holder.bindingAdapterPosition

                adapter.notifyDataSetChanged()
            }
        }
    }
}
