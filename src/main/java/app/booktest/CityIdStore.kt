/*
 * Stores the given city id, even null, as TestCartRepository.selectedId only when called with
 * true.
 */
package app.booktest

import app.helpers.TestCartRepository

class CityIdStore(private val cityId: Int?) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            TestCartRepository.selectedId = cityId
        }
    }
}
