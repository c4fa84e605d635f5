/*
 * Accepts a nullable CityEntity and ignores it, as a do-nothing callback.
 */
package app.city.picker

import zalberen.com.zalberen.database.master.CityEntity

internal object NoOpCityAction : (CityEntity?) -> Unit {
    override fun invoke(entity: CityEntity?) {}
}
