/*
 * Gson maps an age split into days, months and years; each part is null when its key is missing.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class Age(
    @SerializedName("days") val days: Int? = null,
    @SerializedName("months") val months: Int? = null,
    @SerializedName("years") val years: Int? = null
)
