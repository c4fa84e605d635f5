/*
 * Gson maps the JSON envelope's data, message and status keys here, and any key missing from the
 * JSON stays null.
 */
package zalberen.com.zalberen.models

import com.google.gson.annotations.SerializedName

data class LplEmployeeFamilyResponse(
    @SerializedName("data")
    val `data`: LplEmployeeFamilyData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
