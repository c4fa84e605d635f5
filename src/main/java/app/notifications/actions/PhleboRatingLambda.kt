/*
 * Submits a phlebo rating through the view model's repository and relays its progress to
 * unreadFlow. It emits a Loading value first, then each result the repository flow yields.
 */
package app.notifications.actions

import app.network.Result2
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.network.request.phleborating.Attributes
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

class PhleboRatingLambda(
    private val viewModel: NotificationViewModel,
    private val feedback: String?,
    private val rating: Int,
    private val remarks: String
) {
    suspend operator fun invoke() {
        viewModel.unreadFlow.emit(Result2.Loading(null))
        // The third Attributes field is always sent as null, and feedback may itself be null.
        val attributes = Attributes(
            feedback,
            rating,
            null,
            remarks
        )
        val request = PhleboRatingRequest(attributes)
        val response = viewModel
            .repository
            .submitPhleboRating(request)
        // collectLatest cancels an emit that is still suspended when a newer result arrives, and
        // invoke returns only after the repository flow completes.
        response.collectLatest {
            viewModel.unreadFlow.emit(it)
        }
    }
}
