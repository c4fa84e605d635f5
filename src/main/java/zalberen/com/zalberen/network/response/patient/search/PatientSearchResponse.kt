package zalberen.com.zalberen.network.response.patient.search

import app.meta.JsonName

/**
 * Every field defaults to null, so absent keys leave them null.
 */
data class PatientSearchResponse(
  @JsonName("data")
  val `data`: Data? = null,
  @JsonName("message")
  val message: String? = null,
  @JsonName("status")
  val status: Int? = null,
)
