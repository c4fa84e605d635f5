/*
 * On every rating change, stores the value as the notification's temporary rating and reveals the
 * thanks text and review section. This happens whether the change came from the user or from code,
 * since fromUser is ignored.
 */
package app.notifications2

import android.widget.RatingBar
import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.notifications.NotificationItem

internal class PhleboRatingChangeListener(
    val notification: NotificationItem,
    val holder: NotificationAdapter.NotificationViewHolder,
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        notification.phleboTempRating = rating
        CommonUtils.showView(holder.binding.icPhleboRating.tvThanks)
        CommonUtils.showView(holder.binding.icPhleboRating.llReview)
    }
}
