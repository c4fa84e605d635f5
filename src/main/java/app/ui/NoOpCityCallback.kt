/*
 * City callback whose invoke does nothing, so calling it has no effect.
 */
package app.ui

import zalberen.com.zalberen.database.master.CityEntity

internal object NoOpCityCallback : (CityEntity) -> Unit {
    override fun invoke(city: CityEntity) {
    }
}
