package zalberen.com.zalberen.network.request.profile.update

import app.meta.JsonName

/**
 * Every category list defaults to null, so an unset category stays null rather than becoming an
 * empty list.
 */
data class Documents(
    @field:JsonName("doctor")
    val doctor: List<DocumentItem>? = null,
    @field:JsonName("corporate")
    val corporate: List<DocumentItem>? = null,
    @field:JsonName("lpl_employee")
    val lplEmployee: List<DocumentItem>? = null,
    @field:JsonName("senior_citizen")
    val seniorCitizen: List<DocumentItem>? = null,
    @field:JsonName("ctl")
    val ctl: List<DocumentItem>? = null,
    @field:JsonName("others")
    val others: List<DocumentItem>? = null
)
