package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * Both fields may be null, so check status and data before use.
 */
data class ParentSlotsAvailableRes(
    @b_2("data")
    val data: ParentSlotsAvailableData? = null,
    @b_2("status")
    val status: Int? = null
)
