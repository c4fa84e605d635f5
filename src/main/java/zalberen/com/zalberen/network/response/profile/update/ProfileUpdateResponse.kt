/*
 * Gson model for the profile-update reply: a PatientItem under data, plus a message and a numeric
 * status.
 */
package zalberen.com.zalberen.network.response.profile.update

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * Any of the three fields is null when the JSON omits it, so data may be absent.
 */
data class ProfileUpdateResponse (
    @SerializedName("data")
    val data: PatientItem? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int? = null
)
