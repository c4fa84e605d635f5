package zalberen.com.zalberen.network.request.patient.search

import app.meta.JsonName

/**
 * Nests the search fields under the JSON key "attributes".
 */
data class PatientSearchRequest(
    @field:JsonName("attributes")
    val attributes: PatientSearchAttributes? = null
)
