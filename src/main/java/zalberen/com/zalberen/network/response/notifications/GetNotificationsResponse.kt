package zalberen.com.zalberen.network.response.notifications

import app.meta.JsonName

/**
 * Only notificationList has no default; message and status fall back to empty string and zero.
 */
data class GetNotificationsResponse(

	@field:JsonName("data")
	val notificationList: NotificationResponse,

	@field:JsonName("message")
	val message: String = "",

	@field:JsonName("status")
	val status: Int = 0
)
