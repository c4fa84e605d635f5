/*
 * Starts a report download by id through the view model and observes the result with a
 * ViewModelObserverForwarder, tied to the activity's lifecycle.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class ReviewOrderAction2(private val activity: ReviewMyOrderActivity) : (String) -> Unit {
    override fun invoke(reportId: String) {
        activity.viewModel.downloadReport(reportId)
            .observe(activity, ViewModelObserverForwarder(activity))
    }
}
