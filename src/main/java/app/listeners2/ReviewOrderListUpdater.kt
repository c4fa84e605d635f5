/*
 * Stores new features on the review adapter and redraws only the bill details row so it reflects
 * them.
 */
package app.listeners2

import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.response.features.FeaturesItem
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderListUpdater(private val activity: ReviewMyOrderActivity) :
    (List<FeaturesItem>) -> Unit {

    override fun invoke(it: List<FeaturesItem>) {

        activity.viewModel.reviewAdapter.apply {
            this.features = it

            // Position of the bill details row, or -1 if absent
            var billDetailIndex = -1

            for (index in 0 until this.currentList.size) {
                // Rows are matched by the simple name of their runtime class, so in a list whose
                // third row is bill details, billDetailIndex becomes 2.
                if (getItem(index)::class.java.simpleName == ReviewOrderItem.BillDetails::class.java.simpleName) {
                    billDetailIndex = index
                    break
                }
            }

            this.notifyItemChanged(billDetailIndex)
        }
    }
}
