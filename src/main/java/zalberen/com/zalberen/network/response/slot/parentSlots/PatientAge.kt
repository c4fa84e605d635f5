package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * Each age part may be null on its own, and no range is enforced.
 */
data class PatientAge(
    @b_2("days")
    val days: Int? = null,
    @b_2("months")
    val months: Int? = null,
    @b_2("years")
    val years: Int? = null
)
