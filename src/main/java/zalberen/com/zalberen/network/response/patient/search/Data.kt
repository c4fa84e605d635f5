/*
 * Wraps one page of patient search results as deserialized by Gson, with the list taken from the
 * JSON key result and the paging counters alongside it.
 */
package zalberen.com.zalberen.network.response.patient.search

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("result")
    val patientList: List<PatientItem>? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("page")
    val page: Int? = null
)
