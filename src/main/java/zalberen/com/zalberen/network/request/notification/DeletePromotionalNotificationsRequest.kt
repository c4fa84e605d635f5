package zalberen.com.zalberen.network.request.notification

import androidx.annotation.Keep

import app.meta.JsonName

/**
 * Keep stops code shrinking from stripping or renaming these classes.
 */
@Keep
data class DeletePromotionalNotificationsRequest (
    val attributes: Attributes
) {
    @Keep
    data class Attributes (
        @JsonName("notification_ids") val notificationIds: List<String>? = null
    )
}
