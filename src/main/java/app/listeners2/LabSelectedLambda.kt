/*
 * Records the chosen lab and clears the slot when none was picked. It then adds every cart test
 * code to that lab's cart, or creates the order at once when the cart is empty.
 */
package app.listeners2

import app.viewmodel.CartViewModel2
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.ui.activities.LabListActivity

class LabSelectedLambda(private val activity: LabListActivity) : Function2<LabItem, Boolean, Unit> {
    override fun invoke(labItem: LabItem, hasSlotSelected: Boolean) {
        val viewModel = activity.viewModel
        viewModel.selectedLab = labItem

        if (!hasSlotSelected) viewModel.selectedSlot = null

        val orderedCodes = mutableListOf<String>().apply {
            val iterator = viewModel.cartTests.iterator()
            while (iterator.hasNext()) {
                val testItem = iterator.next()
                // A null test is kept as an empty string, so the list always has one entry per
                // cart test.
                this.add(testItem?.testCode ?: "")
            }
        }

        if (orderedCodes.isNotEmpty()) {
            // Falls back to an empty string when no lab or walk-in code is set.
            val testCode = viewModel.selectedLab?.labCodeWalkin ?: ""
            val liveData = viewModel.addTestsToLabCartWithDefaults(testCode, orderedCodes, null, viewModel.selectedLab?.wareHouseCodeWalkin, 20)
            liveData.observe(activity, ActivityObserver(activity))
        } else {
            activity.createOrder()
        }
    }
}
