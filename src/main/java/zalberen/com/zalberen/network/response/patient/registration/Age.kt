/*
 * Gson model of an age split into years, months and days. Each part stays null when its key is
 * missing from the JSON.
 */
package zalberen.com.zalberen.network.response.patient.registration

import com.google.gson.annotations.SerializedName

data class Age(
    @SerializedName("months")
    val months: Int?=null,
    @SerializedName("days")
    val days: Int?=null,
    @SerializedName("years")
    val years: Int? = null
)
