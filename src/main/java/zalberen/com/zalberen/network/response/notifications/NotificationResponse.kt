/*
 * Wraps one page of notifications with paging counters and an optional unread total from the
 * server.
 */
package zalberen.com.zalberen.network.response.notifications

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationResponse(
    val count: Int,
    val page: Int,
    @SerializedName("result")
    val result: List<NotificationItem>? = null,
    val size: Int,
    @SerializedName("unread_count")
    val unreadCount: Int? = null
)
