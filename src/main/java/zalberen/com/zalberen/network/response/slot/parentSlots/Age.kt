package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * All three parts are nullable and default to null; a missing part differs from zero.
 */
data class Age(
    @JsonName("days") val days: Int? = null,
    @JsonName("months") val months: Int? = null,
    @JsonName("years") val years: Int? = null
)
