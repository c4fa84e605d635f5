/*
 * Passes the activity's current addedCartItem back into its onAddedToCart handler.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

internal class CompareRefreshAction(
    private val activity: TestPackagesCompareActivity
) : () -> Unit {
    override fun invoke() {
        activity.onAddedToCart(activity.addedCartItem)
    }
}
