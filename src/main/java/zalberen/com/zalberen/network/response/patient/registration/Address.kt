/*
 * Gson model of an address that holds only its tagging string.
 */
package zalberen.com.zalberen.network.response.patient.registration

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("tagging")
    val tagging: String?=null
)
