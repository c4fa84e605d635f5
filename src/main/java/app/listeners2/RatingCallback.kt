/*
 * Submits a non-zero rating for the order whose id is held as the view model's selected name. The
 * request runs on the IO dispatcher, and its result goes to the activity's handleApiResult.
 */
package app.listeners2

import androidx.lifecycle.liveData
import app.viewmodel.SubmitRatingSuspend
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.survey.RatingAttributes
import zalberen.com.zalberen.network.request.survey.RatingRequest
import zalberen.com.zalberen.ui.activities.OrderConfirmationActivity

class RatingCallback(private val activity: OrderConfirmationActivity) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        // Zero means no rating, so nothing is sent.
        if (rating != 0) {
            val selectedName = activity.viewModel.selectedName
            val ratingRequest = RatingRequest(
                RatingAttributes(
                    orderId = selectedName, ratingValue = rating
                )
            )
            // The liveData block starts only while the activity is an active observer; 1205 is
            // passed along with the request.
            liveData(Dispatchers.IO) { SubmitRatingSuspend(1205, ratingRequest) }
                .observe(activity, ViewModelObserverForwarder(activity))
        }
    }
}
