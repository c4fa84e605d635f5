package zalberen.com.zalberen.network.response.patient.registration

import app.meta.b_2

/**
 * Each list holds untyped elements and may be null; null and empty are distinct.
 */
data class Documents(

    @b_2("doctor")
    val doctor: List<Any>? = null,

    @b_2("corporate")
    val corporate: List<Any>? = null,

    @b_2("lpl_employee")
    val lplEmployee: List<Any>? = null,

    @b_2("senior_citizen")
    val seniorCitizen: List<Any>? = null,

    @b_2("ctl")
    val ctl: List<Any>? = null,

    @b_2("others")
    val others: List<Any>? = null
)
