/*
 * Empty no-argument callback, the default for FoodAdapter.onCartChanged.
 */
package app.ui

object FoodDefaultAction0 : () -> Unit {
    override fun invoke() {

    }
}
