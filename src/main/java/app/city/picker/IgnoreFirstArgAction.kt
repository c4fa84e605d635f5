/*
 * Accepts a HomeTabType, ignores it, and serves as a do-nothing callback.
 */
package app.city.picker

import app.booktest.HomeTabType

internal object IgnoreFirstArgAction : (HomeTabType) -> Unit {
    override fun invoke(tabType: HomeTabType) {}
}
