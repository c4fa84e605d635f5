/*
 * Handles a button callback for one cart row, and only button 0 acts. It copies the row's test
 * code and the matching selected add-ons onto the activity and view model, then launches
 * removeCartTestCoroutine in the activity's lifecycle scope.
 */
package app.listeners2

import androidx.lifecycle.lifecycleScope
import app.ui.CartTestAdapter
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.activities.CartActivity

class CartItemSelectedLambda(private val activity: CartActivity, private val adapter: CartTestAdapter, private val position: Int) : Function1<Int, Unit> {
    override fun invoke(button: Int) {
        if (button != 0) return
        activity.hasAddOnsToRemove = false
        // A position at or past the adapter's item count does nothing, apart from clearing
        // hasAddOnsToRemove above.
        if (adapter.itemCount > position) {
            val item = adapter.getItem(position)
            // If no selected test has an itemId equal to the row's test code, the add-ons become
            // an empty list.
            activity.cartViewModel.apply { selectedAddOns = selectedTests.firstOrNull { it?.itemId == item?.testCode }?.addOns ?: emptyList() }
            activity.removeTestCode = item?.testCode
            activity.lifecycleScope.launch { removeCartTestCoroutine(item, activity) }
        }
    }
}
