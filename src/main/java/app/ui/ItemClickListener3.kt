/*
 * Handles clicks for two adapters, chosen by type, with data holding whatever that adapter's
 * branch needs.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.network.response.tests.TestItem

class ItemClickListener3(
  val owner: RecyclerView.Adapter<*>,
  val data: Any,
  val type: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // With type 0, owner must be a CountryAdapter and data its CountryViewHolder. Any other type
    // needs a TestItemAdapter and a TestItem. A mismatch throws ClassCastException.
    when (type) {
      0 -> {
        (owner as CountryAdapter).let { adapter ->
          val viewHolder = data as CountryAdapter.CountryViewHolder
          val position = viewHolder.bindingAdapterPosition
          if (position == RecyclerView.NO_POSITION) return
          // If countries is null, null is passed as the selection.
          adapter.onCountrySelected(adapter.countries?.get(position))
        }
      }
      else -> {
        (owner as TestItemAdapter).let { adapter ->
          val item = data as TestItem
          adapter.onItemAddListener(item)
        }
      }
    }
  }
}
