/*
 * Sorts cities by their order value, ascending, using the standard compareValues.
 */
package app.viewmodel

import zalberen.com.zalberen.models.PopularCities

class PopularCitiesOrderComparator : Comparator<PopularCities>
{
  override fun compare(a: PopularCities, b: PopularCities) =
      compareValues(a.order, b.order)
}
