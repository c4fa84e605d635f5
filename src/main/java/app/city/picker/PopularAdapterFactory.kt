/*
 * Creates a new PopularCityAdapter on every invocation.
 */
package app.city.picker

internal object PopularAdapterFactory : () -> PopularCityAdapter {
    override fun invoke(): PopularCityAdapter = PopularCityAdapter()
}
