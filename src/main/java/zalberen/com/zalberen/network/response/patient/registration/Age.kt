package zalberen.com.zalberen.network.response.patient.registration

import app.meta.b_2

/**
 * Each unit is a separate nullable field. Nothing here combines or checks them.
 */
data class Age(
    @b_2("months")
    val months: Int?=null,
    @b_2("days")
    val days: Int?=null,
    @b_2("years")
    val years: Int? = null
)
