/*
 * Request body for promotional notification updates, nested under attributes. It holds one id or a
 * list of ids, read and deleted states as integers, and allRead serialized under the key markAll.
 */
package zalberen.com.zalberen.network.request.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdatePromotionalNotification(val attributes: Attributes) {

    @Keep
    data class Attributes(
            @SerializedName("is_read") val isRead : Int? = null,
            @SerializedName("notification_id") val notificationId : String? = null,
            @SerializedName("notification_ids") val notificationIds : List<String>? = null,
            @SerializedName("is_deleted") val isDeleted: Int? = null,
            @SerializedName("markAll") val allRead : Boolean? = null
    )
}
