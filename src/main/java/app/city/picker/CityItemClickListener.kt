/*
 * Handles a tap on a CityAdapter row by clearing the other selected rows, marking this city
 * selected, reporting its id through onCitySelected and redrawing the changed rows.
 */
package app.city.picker

import android.view.View
import zalberen.com.zalberen.models.CityItem

// OnClickListener for CityAdapter row items
internal class CityItemClickListener(
    private val cityItem: CityItem,
    private val adapter: CityAdapter,
    private val holder: CityAdapter.CityViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Tapping a city that is already selected does nothing.
        if (!cityItem.isSelected) {
            // Only rows in filteredCities are cleared, so a selected city hidden by the current
            // search keeps its flag.
            adapter.filteredCities.forEachIndexed { i, item ->
                if (item.isSelected) {
                    item.isSelected = false
                    adapter.notifyItemChanged(i)
                }
            }
            cityItem.isSelected = true
            adapter.onCitySelected(cityItem.cityId)
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
