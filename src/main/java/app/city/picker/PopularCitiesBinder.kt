/*
 * Switches the popup to one popular city's sub-cities. It hides the search bar and rvPopular,
 * shows the close icon, puts the city name in emptyView and clears the search text before
 * submitting subCities.
 */
package app.city.picker

import app.helpers.CommonUtils
import zalberen.com.zalberen.models.PopularCities

internal class PopularCitiesBinder(
    private val fragment: CityPopupFragment,
    private val cities: PopularCities?
) : () -> Unit {

    override fun invoke() {
        val city = cities
        // The binding!! throws when the fragment's binding is null, so invoke this only while the
        // view exists.
        with(fragment.binding!!) {
            CommonUtils.hide(clSearchBar)
            CommonUtils.hide(rvPopular)
            CommonUtils.showView(imgPopularClose)
            emptyView.setText(city?.cityName)
            searchInput.setText("")
        }
        city?.subCities?.let {
            fragment.popularAdapter.submitCities(it)
        }
    }
}
