package zalberen.com.zalberen.network.response.patient.registration

import app.meta.JsonName

/**
 * Each unit is a separate nullable field. Nothing here combines or checks them.
 */
data class Age(
    @JsonName("months")
    val months: Int?=null,
    @JsonName("days")
    val days: Int?=null,
    @JsonName("years")
    val years: Int? = null
)
