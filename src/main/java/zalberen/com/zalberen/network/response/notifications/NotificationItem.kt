package zalberen.com.zalberen.network.response.notifications

import app.meta.JsonName
import zalberen.com.zalberen.data.ActionsData

/**
 * isRead is a number, not a boolean: PromotionalData.transform stores 1 for read and 0 otherwise.
 * That call passes its sixteen arguments by position, so reordering those parameters here shifts
 * values there. The last three keep their defaults.
 */
data class NotificationItem(
        @JsonName("created_date_time")
        val createdDateTime: String? = null,
        val description: String? = null,
        @JsonName("_id")
        val id: String? = null,
        @JsonName("image")
        val image: String? = null,
        @JsonName("is_read")
        var isRead: Int? = 0,
        @JsonName("mod_id")
        val modId: String? = null,
        @JsonName("mod_typ")
        val modTyp: String? = null,
        @JsonName("sub_mod_typ")
        val subModTyp: String? = null,
        val title: String? = null,
        @JsonName("phlebo_profile_url")
        val phleboUrl: String? = null,
        @JsonName("message_id")
        val messageId: String? = null,
        @JsonName("phlebo_rating")
        var phleboRating: Float? = null,
        @JsonName("phlebo_id")
        val phleboId: String? = null,
        @JsonName("phlebo_rating_comment")
        var phleboComments: String? = null,
        @JsonName("actions")
        val actionData: List<ActionsData>? = null,
        @JsonName("patient_id")
        val patientId: String? = null,
        var phleboTempRating: Float? = null,
        var phleboTempComments: String? = null,
        var isExpand: Boolean = false
)
