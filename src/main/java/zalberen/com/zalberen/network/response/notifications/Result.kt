/*
 * Holds one notification entry that Gson parses from JSON, with each property filled from the key
 * named in its SerializedName annotation. Every field is nullable, so a key missing from the
 * payload leaves that property null.
 */
package zalberen.com.zalberen.network.response.notifications

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.data.ActionsData

/**
 * Gson matches keys exactly, so the mixed casing in message_Id, mod_Type and sub_Mod_Typ must stay
 * as written. Changing a key leaves that field null without any error.
 */
data class Result(
        @SerializedName("actions")
        val actions: List<ActionsData>?,
        @SerializedName("created_date_time")
        val createdDateTime: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("_id")
        val id: String?,
        @SerializedName("is_read")
        val isRead: Boolean?,
        @SerializedName("message_Id")
        val messageId: String?,
        @SerializedName("mod_Id")
        val modId: String?,
        @SerializedName("mod_Type")
        val modType: String?,
        @SerializedName("patient_id")
        val patientId: String?,
        @SerializedName("phlebo_profile_url")
        val phleboProfileUrl: String?,
        @SerializedName("sub_Mod_Typ")
        val subModTyp: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("image")
        val image : String? = null
)
