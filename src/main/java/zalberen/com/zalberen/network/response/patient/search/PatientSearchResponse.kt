/*
 * Gson envelope for a patient search reply: a data payload, a message and a status code.
 */
package zalberen.com.zalberen.network.response.patient.search

import com.google.gson.annotations.SerializedName

data class PatientSearchResponse(
  @SerializedName("data")
  val `data`: Data? = null,
  @SerializedName("message")
  val message: String? = null,
  @SerializedName("status")
  val status: Int? = null,
)
