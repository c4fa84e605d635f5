/*
 * Wraps the patient search fields under a single attributes key for Gson serialization.
 */
package zalberen.com.zalberen.network.request.patient.search

import com.google.gson.annotations.SerializedName

data class PatientSearchRequest(
    @field:SerializedName("attributes")
    val attributes: PatientSearchAttributes? = null
)
