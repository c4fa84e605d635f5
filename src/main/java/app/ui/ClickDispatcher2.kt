/*
 * Sends a click to one of two adapter callbacks, picked by kind, casting target and extra to the
 * types that branch expects.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Shared click listener; kind selects which handler runs
class ClickDispatcher2(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as BlogSectionAdapter.BlogSectionViewHolder
                val adapter = extra as BlogSectionAdapter
                // Clicks while the row has no adapter position are ignored; null items passes null
                // to onItemClick.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.onItemClick(adapter.items?.get(holder.bindingAdapterPosition))
                }
            }
            else -> {
                val adapter = target as BankListAdapter<*>
                // Any kind other than 0 expects a BankListAdapter as target; a mismatched pairing
                // throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                (adapter.onRetry as (Any) -> Unit).invoke(extra)
            }
        }
    }
}
