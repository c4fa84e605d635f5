/*
 * Request body nesting one Attributes object; Gson maps each property to the snake_case key named
 * in its @SerializedName annotation.
 */
package zalberen.com.zalberen.network.request.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateisReadNotificationRequest(
		val attributes: Attributes
) {
	/**
	 * Every field is nullable with a null default, so callers set only the flags they need.
	 */
	@Keep
	data class Attributes(
			@field:SerializedName("is_read") val isRead: Int? = null,
			@field:SerializedName("notification_id") val notificationId: List<String>? = null,
			@field:SerializedName("is_deleted") val isDeleted: Int? = null,
			@field:SerializedName("all_read") val allRead: Int? = null
	)
}
