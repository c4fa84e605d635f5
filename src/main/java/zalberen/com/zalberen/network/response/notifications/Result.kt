package zalberen.com.zalberen.network.response.notifications

import app.meta.JsonName
import zalberen.com.zalberen.data.ActionsData

/**
 * The annotation strings are the JSON keys and are kept exactly as given, including mixed casing
 * such as "mod_Id". Only image has a default, so only it may be omitted.
 */
data class Result(
        @JsonName("actions")
        val actions: List<ActionsData>?,
        @JsonName("created_date_time")
        val createdDateTime: String?,
        @JsonName("description")
        val description: String?,
        @JsonName("_id")
        val id: String?,
        @JsonName("is_read")
        val isRead: Boolean?,
        @JsonName("message_Id")
        val messageId: String?,
        @JsonName("mod_Id")
        val modId: String?,
        @JsonName("mod_Type")
        val modType: String?,
        @JsonName("patient_id")
        val patientId: String?,
        @JsonName("phlebo_profile_url")
        val phleboProfileUrl: String?,
        @JsonName("sub_Mod_Typ")
        val subModTyp: String?,
        @JsonName("title")
        val title: String?,
        @JsonName("image")
        val image : String? = null
)
