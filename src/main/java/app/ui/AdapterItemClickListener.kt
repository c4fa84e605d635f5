/*
 * Click listener that passes the holder's current row item to the adapter's onLocalitySelected,
 * doing nothing while the holder has no adapter position (-1).
 */
package app.ui

import android.view.View

class AdapterItemClickListener(private val holder: LocalityListAdapter.LocalityViewHolder,
                                        private val adapter: LocalityListAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (holder.bindingAdapterPosition != -1) {
            adapter.onLocalitySelected(adapter.getItem(holder.bindingAdapterPosition))
        }
    }
}
