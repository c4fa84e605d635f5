/*
 * Holds an age as separate years, months and days read by Gson, each null when its key is absent.
 */
package zalberen.com.zalberen.network.response.profile.update

import com.google.gson.annotations.SerializedName

data class Age(
    @SerializedName("months") val months: Int? = null,
    @SerializedName("days") val days: Int? = null,
    @SerializedName("years") val years: Int? = null
)
