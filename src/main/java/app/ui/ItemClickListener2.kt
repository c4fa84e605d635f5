/*
 * Routes a row click by mode: mode 0 treats owner as a CityListAdapter and target as its holder
 * and reports the tapped city, while any other mode treats them as a TestItemAdapter and a
 * TestItem and reports its removal; a mismatched pairing fails with a ClassCastException.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.network.response.tests.TestItem

/**
* Listens for item click events from RecyclerView items
*/

class ItemClickListener2(private val owner: RecyclerView.Adapter<*>, private val target: Any?, private val mode: Int) : View.OnClickListener {

    public override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val adapter: CityListAdapter = owner as CityListAdapter
                val holder: CityListAdapter.CityViewHolder = target as CityListAdapter.CityViewHolder
                // The position is read at click time and skipped when it is NO_POSITION, such as
                // while the row is being removed.
                holder.run { val pos = bindingAdapterPosition; if (pos != RecyclerView.NO_POSITION) adapter.onCityClick(adapter.cities[pos]) }
            }
            else -> {
                val adapter: TestItemAdapter = owner as TestItemAdapter
                val testItem: TestItem = target as TestItem
                adapter.run { adapter.onItemRemoveListener(testItem) }
            }
        }
    }
}
