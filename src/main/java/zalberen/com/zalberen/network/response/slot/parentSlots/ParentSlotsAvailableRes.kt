/*
 * Gson maps the top-level "data" object and integer "status" here, each null when absent.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class ParentSlotsAvailableRes(
    @SerializedName("data")
    val data: ParentSlotsAvailableData? = null,
    @SerializedName("status")
    val status: Int? = null
)
