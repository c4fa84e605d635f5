/*
 * Mutable city entry with a selection flag, cityId defaulting to -1.
 */
package zalberen.com.zalberen.models

data class CityItem(
    var cityId: Int? = -1,
    var cityName: String? = "",
    var isSelected: Boolean = false
)
