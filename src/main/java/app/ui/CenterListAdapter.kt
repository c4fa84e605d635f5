/*
 * Binds each CenterItem to an inflated row binding and sends the row tap through ClickDispatcher
 * with kind 1 and that row's centre.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowCenterBinding
import zalberen.com.zalberen.network.response.center.CenterItem

/**
 * Test centres found by the global search; a tap hands the centre to onItemClick.
 */
class CenterListAdapter : RecyclerView.Adapter<CenterListAdapter.CenterViewHolder>() {
    var centers: List<CenterItem>? = null
    var onItemClick: (CenterItem) -> Unit = {}

    override fun getItemCount() = centers?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CenterViewHolder(RowCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CenterViewHolder, position: Int) {
        // A null list never reaches this line, because getItemCount returns 0 for it.
        val center = centers!![position]
        holder.binding.apply {
            nameText.text = center.centerName
            addressText.text = center.centerAddress
            // A null city or pincode is dropped. City "Nagpur" with pincode "440001" gives "Nagpur
            // - 440001"; with no pincode it gives just "Nagpur".
            cityText.text = listOfNotNull(center.centerCity, center.pincode).joinToString(" - ")
            // A new listener is set on every bind, so a recycled row reports the centre it now
            // shows.
            root.setOnClickListener(ClickDispatcher(1, this@CenterListAdapter, center))
        }
    }

    inner class CenterViewHolder(val binding: RowCenterBinding) : RecyclerView.ViewHolder(binding.root)
}
