package zalberen.com.zalberen.network.request.notification

import androidx.annotation.Keep
import app.meta.JsonName

/**
 * Every field defaults to null, so a request sets only the flags it needs, for example isRead = 1
 * with a list of ids.
 */
@Keep
data class UpdateisReadNotificationRequest(
		val attributes: Attributes
) {
	@Keep
	data class Attributes(
			@field:JsonName("is_read") val isRead: Int? = null,
			@field:JsonName("notification_id") val notificationId: List<String>? = null,
			@field:JsonName("is_deleted") val isDeleted: Int? = null,
			@field:JsonName("all_read") val allRead: Int? = null
	)
}
