package zalberen.com.zalberen.network.response.notifications

import androidx.annotation.Keep
import app.meta.JsonName

@Keep
data class NotificationResponse(
    val count: Int,
    val page: Int,
    @JsonName("result")
    val result: List<NotificationItem>? = null,
    val size: Int,
    @JsonName("unread_count")
    val unreadCount: Int? = null
)
