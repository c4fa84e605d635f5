/*
 * Gson model for a notifications reply, where the JSON "data" key fills notificationList,
 * alongside message and status.
 */
package zalberen.com.zalberen.network.response.notifications

import com.google.gson.annotations.SerializedName

data class GetNotificationsResponse(

	@field:SerializedName("data")
	val notificationList: NotificationResponse,

	@field:SerializedName("message")
	val message: String = "",

	@field:SerializedName("status")
	val status: Int = 0
)
