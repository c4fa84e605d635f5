/*
 * Holds one notification as parsed from JSON by Gson. @SerializedName maps snake_case keys to
 * properties, and unannotated properties are matched by their own names. Every property is
 * nullable or has a default, so PromotionalData.transform can build one positionally with nulls
 * for the phlebo fields.
 */
package zalberen.com.zalberen.network.response.notifications

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.data.ActionsData

/**
 * The var properties can be changed after parsing: the read flag, rating, comments, their temp
 * copies and isExpand. isRead is an Int, which transform sets to 1 for read and 0 otherwise.
 */
data class NotificationItem(
        @SerializedName("created_date_time")
        val createdDateTime: String? = null,
        val description: String? = null,
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("is_read")
        var isRead: Int? = 0,
        @SerializedName("mod_id")
        val modId: String? = null,
        @SerializedName("mod_typ")
        val modTyp: String? = null,
        @SerializedName("sub_mod_typ")
        val subModTyp: String? = null,
        val title: String? = null,
        @SerializedName("phlebo_profile_url")
        val phleboUrl: String? = null,
        @SerializedName("message_id")
        val messageId: String? = null,
        @SerializedName("phlebo_rating")
        var phleboRating: Float? = null,
        @SerializedName("phlebo_id")
        val phleboId: String? = null,
        @SerializedName("phlebo_rating_comment")
        var phleboComments: String? = null,
        @SerializedName("actions")
        val actionData: List<ActionsData>? = null,
        @SerializedName("patient_id")
        val patientId: String? = null,
        var phleboTempRating: Float? = null,
        var phleboTempComments: String? = null,
        var isExpand: Boolean = false
)
