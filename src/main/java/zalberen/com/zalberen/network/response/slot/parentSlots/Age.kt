package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * All three parts are nullable and default to null; a missing part differs from zero.
 */
data class Age(
    @b_2("days") val days: Int? = null,
    @b_2("months") val months: Int? = null,
    @b_2("years") val years: Int? = null
)
