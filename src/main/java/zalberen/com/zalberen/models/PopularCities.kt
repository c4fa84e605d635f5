/*
 * Holds a selectable city with separate selected and unselected icon resources, optional nested
 * sub-cities, and an order value that defaults to -1.
 */
package zalberen.com.zalberen.models

data class PopularCities (var cityName:String,
                         var cityId: Int,
                         var selectedIcon:Int,
                         var unSelectedIcon:Int,
                         var subCities:List<CityItem>? = null,
                         var isSelected : Boolean = false,
                         var order : Int = -1)
