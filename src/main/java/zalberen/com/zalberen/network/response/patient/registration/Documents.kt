package zalberen.com.zalberen.network.response.patient.registration

import app.meta.JsonName

/**
 * Each list holds untyped elements and may be null; null and empty are distinct.
 */
data class Documents(

    @JsonName("doctor")
    val doctor: List<Any>? = null,

    @JsonName("corporate")
    val corporate: List<Any>? = null,

    @JsonName("lpl_employee")
    val lplEmployee: List<Any>? = null,

    @JsonName("senior_citizen")
    val seniorCitizen: List<Any>? = null,

    @JsonName("ctl")
    val ctl: List<Any>? = null,

    @JsonName("others")
    val others: List<Any>? = null
)
