package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * Each age part may be null on its own, and no range is enforced.
 */
data class PatientAge(
    @JsonName("days")
    val days: Int? = null,
    @JsonName("months")
    val months: Int? = null,
    @JsonName("years")
    val years: Int? = null
)
