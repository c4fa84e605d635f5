package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * Each category is a nullable String list; an absent category stays null, which differs from an
 * empty list.
 */
data class Documents(
    @JsonName("corporate") val corporate: List<String>? = null,
    @JsonName("ctl") val ctl: List<String>? = null,
    @JsonName("doctor") val doctor: List<String>? = null,
    @JsonName("lpl_employee") val lplEmployee: List<String>? = null,
    @JsonName("others") val others: List<String>? = null,
    @JsonName("senior_citizen") val seniorCitizen: List<String>? = null,
    @JsonName("validation") val validation: List<String>? = null
)
