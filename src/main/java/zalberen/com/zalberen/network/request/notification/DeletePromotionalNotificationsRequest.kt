/*
 * Request body carrying the ids of promotional notifications to delete, nested under attributes.
 * @Keep retains both classes when the code is shrunk.
 */
package zalberen.com.zalberen.network.request.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeletePromotionalNotificationsRequest (
    val attributes: Attributes
) {
    @Keep
    data class Attributes (
        @SerializedName("notification_ids") val notificationIds: List<String>? = null
    )
}
