package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * Both fields may be null, so check status and data before use.
 */
data class ParentSlotsAvailableRes(
    @JsonName("data")
    val data: ParentSlotsAvailableData? = null,
    @JsonName("status")
    val status: Int? = null
)
