/*
 * Shows locality names in a paginated list by overriding PaginatedAdapter's row creation and
 * binding, and attaches an AdapterItemClickListener to each row when its holder is created.
 * onLocalitySelected starts as a no-op.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.inflateView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.master.locality.LocalityItem

class LocalityListAdapter : PaginatedAdapter<LocalityItem>()
{
    var onLocalitySelected: (LocalityItem) -> Unit = NoOpLocalityCallback

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {
        val rowView = parent.inflateView(R.layout.layout_locality_item)
        return LocalityViewHolder(rowView)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int)
    {
        val localityHolder = holder as LocalityViewHolder
        val locality = getItem(position)
        // A null item from getItem sets null text rather than throwing.
        localityHolder.rowView.findViewById<TextView>(R.id.tvLocalityName).text =
            locality?.localityName
    }

    // Appends an empty footer item.
    fun addPlaceholder()
    {
        hasFooter = true
        // Each call appends one more empty item, so repeated calls add duplicates.
        items.add(LocalityItem())
    }

    inner class LocalityViewHolder(val rowView: View) : RecyclerView.ViewHolder(rowView)
    {
        init
        {
            rowView.setOnClickListener(AdapterItemClickListener(this, this@LocalityListAdapter))
        }
    }
}
