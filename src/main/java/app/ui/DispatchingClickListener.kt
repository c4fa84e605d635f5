/*
 * One click listener serves two adapters, chosen by type: 0 treats payload as an AddressAdapter
 * holder, and any other value treats it as a ParametersItem passed to ParametersAdapter's
 * itemClickListener; a mismatched cast throws.
 */
package app.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import zalberen.com.zalberen.network.response.report.ParametersItem

class DispatchingClickListener(private val adapter: RecyclerView.Adapter<*>, private val payload: Any, private val type: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    when(type) {
      0 -> {
        val delegate = adapter as AddressAdapter
        val holder = payload as AddressAdapter.AddressViewHolder
        delegate.onRetry.invoke()
        // Selects the clicked row and clears the chosen address, then redraws every row.
        delegate.selectedPosition = holder.bindingAdapterPosition
        delegate.selectedAddress = null
        delegate.notifyDataSetChanged()
      }
      else -> {
        val delegate = adapter as ParametersAdapter
        val dataCarrier = payload as ParametersItem
        
        delegate.itemClickListener(dataCarrier)
      }
    }
  }
}
