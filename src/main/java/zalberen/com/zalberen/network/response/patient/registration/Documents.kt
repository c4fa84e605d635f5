/*
 * Groups a patient's documents by category key into six nullable lists. Being List<Any>, their
 * elements become untyped Gson values such as maps, not typed objects.
 */
package zalberen.com.zalberen.network.response.patient.registration

import com.google.gson.annotations.SerializedName

data class Documents(

    @SerializedName("doctor")
    val doctor: List<Any>? = null,

    @SerializedName("corporate")
    val corporate: List<Any>? = null,

    @SerializedName("lpl_employee")
    val lplEmployee: List<Any>? = null,

    @SerializedName("senior_citizen")
    val seniorCitizen: List<Any>? = null,

    @SerializedName("ctl")
    val ctl: List<Any>? = null,

    @SerializedName("others")
    val others: List<Any>? = null
)
