/*
 * Carries an age as optional years, months and days, with Gson leaving out any field left null by
 * default.
 */
package zalberen.com.zalberen.network.request.registration

import com.google.gson.annotations.SerializedName

data class Age(
    @field:SerializedName("months") val months: Int? = null,
    @field:SerializedName("days") val days: Int? = null,
    @field:SerializedName("years") val years: Int? = null
)
