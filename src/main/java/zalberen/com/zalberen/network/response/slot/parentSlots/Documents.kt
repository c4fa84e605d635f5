/*
 * Gson maps seven document categories, each a list of strings, from JSON keys such as lpl_employee
 * and senior_citizen.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a category missing from the JSON stays null rather than
 * becoming an empty list.
 */
data class Documents(
    @SerializedName("corporate") val corporate: List<String>? = null,
    @SerializedName("ctl") val ctl: List<String>? = null,
    @SerializedName("doctor") val doctor: List<String>? = null,
    @SerializedName("lpl_employee") val lplEmployee: List<String>? = null,
    @SerializedName("others") val others: List<String>? = null,
    @SerializedName("senior_citizen") val seniorCitizen: List<String>? = null,
    @SerializedName("validation") val validation: List<String>? = null
)
