package zalberen.com.zalberen.network.request.notification

import androidx.annotation.Keep

import app.meta.JsonName

@Keep
data class UpdatePromotionalNotification(val attributes: Attributes) {

    /**
     * isRead and isDeleted are Int flags while allRead is Boolean. Its JSON key markAll is
     * camelCase, unlike the other snake_case keys.
     */
    @Keep
    data class Attributes(
            @JsonName("is_read") val isRead : Int? = null,
            @JsonName("notification_id") val notificationId : String? = null,
            @JsonName("notification_ids") val notificationIds : List<String>? = null,
            @JsonName("is_deleted") val isDeleted: Int? = null,
            @JsonName("markAll") val allRead : Boolean? = null
    )
}
