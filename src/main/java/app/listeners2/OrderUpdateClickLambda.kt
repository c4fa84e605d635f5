/*
 * Handles the result of the survey bottom sheet shown after an order update, and always dismisses
 * that sheet first. CLOSE hands the stored update response straight to the activity. SUBMIT shows
 * a non-cancelable thanks sheet whose dismissal callback carries the activity, the response and
 * that sheet. Other actions do nothing beyond the dismiss.
 */
package app.listeners2

import app.questions.QuestionsThanksFragment
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.questions.QuestionsBottomFragment
import zalberen.com.zalberen.questions.QuestionsBottomFragment.Action as BottomSheetAction
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class OrderUpdateClickLambda(
    private val fragment: QuestionsBottomFragment,
    private val activity: ReviewMyOrderActivity,
    private val updateOrderResponse: UpdateOrderResponse
): ((BottomSheetAction) -> Unit) {
    override fun invoke(action: BottomSheetAction) {
        fragment.dismiss()
        when (action) {
            // Closing the sheet goes straight on with the updated order.
            BottomSheetAction.CLOSE -> {
                activity.handleUpdateOrderResponse(updateOrderResponse)
            }
            // A submitted survey first shows the thanks sheet.
            BottomSheetAction.SUBMIT -> {
                val fragment = QuestionsThanksFragment().apply {
                    // A non-cancelable sheet cannot be closed by back or an outside tap, so its
                    // dismissal goes through onDismissCallback.
                    isCancelable = false
                    onDismissCallback = ReviewOrderAction(
                        this@OrderUpdateClickLambda.activity,
                        updateOrderResponse,
                        this
                    )
                }
                // The class name serves as the fragment tag.
                fragment.show(activity.supportFragmentManager, QuestionsThanksFragment::class.java.name)
            }
            else -> {}
        }
    }
}
