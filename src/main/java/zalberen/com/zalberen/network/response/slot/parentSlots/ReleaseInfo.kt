/*
 * Wraps one optional string list read from the JSON key variance.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class ReleaseInfo(
    @field:SerializedName("variance") val variance: List<String>?=null
)
