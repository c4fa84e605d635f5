package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * Each category is a nullable String list; an absent category stays null, which differs from an
 * empty list.
 */
data class Documents(
    @b_2("corporate") val corporate: List<String>? = null,
    @b_2("ctl") val ctl: List<String>? = null,
    @b_2("doctor") val doctor: List<String>? = null,
    @b_2("lpl_employee") val lplEmployee: List<String>? = null,
    @b_2("others") val others: List<String>? = null,
    @b_2("senior_citizen") val seniorCitizen: List<String>? = null,
    @b_2("validation") val validation: List<String>? = null
)
