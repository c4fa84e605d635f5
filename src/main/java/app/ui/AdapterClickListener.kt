/*
 * Routes a row click to one of two adapters by kind. For 0, owner and payload are treated as a
 * saved-card adapter and holder, and the row's selection is toggled. Any other kind casts them to
 * a share-app adapter and app, then calls onAppClick.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.models.ShareApp

class AdapterClickListener(
    val owner: RecyclerView.Adapter<*>,
    val payload: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as SavedCardsAdapter
                val holder = payload as SavedCardsAdapter.SavedCardHolder
                // Clicking the selected row again clears the selection to -1. For example, with
                // row 2 selected, clicking 2 gives -1 and clicking 3 gives 3.
                adapter.selectedPosition =
                    if (adapter.selectedPosition == holder.bindingAdapterPosition) -1
                    else holder.bindingAdapterPosition
                if (adapter.selectedPosition == -1) {
                    adapter.card?.isSavedCard = false
                    adapter.card?.cardsItem = null
                    adapter.card?.cardSecurityCode = null
                }
                adapter.notifyDataSetChanged()
            }

            else -> {
                val adapter = owner as ShareAppAdapter
                val app = payload as ShareApp
                adapter.onAppClick(app)
            }
        }
    }
}
