/*
 * Empty callback taking any value, the default for FoodAdapter.onItemClick.
 */
package app.ui

object FoodDefaultAction1 : (Any?) -> Unit {
    override fun invoke(item: Any?) {

    }
}
