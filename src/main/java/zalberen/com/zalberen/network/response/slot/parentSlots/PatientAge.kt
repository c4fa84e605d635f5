/*
 * Holds an age as separate nullable day, month and year counts; Gson leaves missing parts null.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class PatientAge(
    @SerializedName("days")
    val days: Int? = null,
    @SerializedName("months")
    val months: Int? = null,
    @SerializedName("years")
    val years: Int? = null
)
