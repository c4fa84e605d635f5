/*
 * Supplies a new, empty CityAdapter each time it is invoked.
 */
package app.city.picker

internal object CityAdapterFactory : () -> CityAdapter {
    override fun invoke(): CityAdapter = CityAdapter()
}
