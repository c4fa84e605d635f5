/*
 * Handles a tap on a PopularCityAdapter row. A city without subCities acts as a leaf: if it is not
 * already selected, the tap clears every other selected row in visibleCities, selects it and
 * reports it with its position through onCityClick. A selected leaf tapped again does nothing. A
 * city with subCities is always reported and redrawn, and the selection stays as it was.
 */
package app.city.picker

import android.view.View
import zalberen.com.zalberen.models.PopularCities

// OnClickListener for PopularCityAdapter row items
internal class PopularCityClickListener(
    private val city: PopularCities,
    private val adapter: PopularCityAdapter,
    private val holder: PopularCityAdapter.CityViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (city.subCities == null && !city.isSelected) {
            adapter.visibleCities.forEachIndexed { i, item ->
                if (item.isSelected) {
                    item.isSelected = false
                    adapter.notifyItemChanged(i)
                }
            }
            city.isSelected = true
            adapter.onCityClick(city, holder.bindingAdapterPosition)
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        } else if (city.subCities != null) {
            adapter.onCityClick(city, holder.bindingAdapterPosition)
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
