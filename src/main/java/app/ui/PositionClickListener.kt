/*
 * Sends a click on a cart test row to the adapter's quantity handler, as that row's current
 * position.
 */
package app.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PositionClickListener(
    private val holder: CartTestAdapter.CartTestViewHolder,
    private val adapter: CartTestAdapter
): View.OnClickListener {
    override fun onClick(view: View) {
        // Rows that are being removed or are unbound report NO_POSITION and are skipped.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.onQuantityChange(holder.bindingAdapterPosition)
        }
    }
}
