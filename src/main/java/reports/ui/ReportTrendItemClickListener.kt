/*
 * Turns a row click into a call to onItemClick with the item at the holder's position, looked up
 * when the click happens.
 */
package reports.ui

import android.view.View

class ReportTrendItemClickListener(private val adapter: ReportTrendAdapter, private val holder: ReportTrendAdapter.ReportTrendViewHolder) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val index = holder.absoluteAdapterPosition
        // absoluteAdapterPosition is NO_POSITION (-1) while the holder is not bound to a position,
        // and an index past the current list is also possible, so both are ignored.
        if (index !in adapter.list.indices) return
        val item = adapter.list[index]
        adapter.onItemClick.invoke(item)
    }

}
