package zalberen.com.zalberen.network.response.patient.registration

import app.meta.JsonName
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * Each property maps to the JSON key in its JsonName annotation, and all default to null.
 */
data class PatientRegistrationResponse(
    @field:JsonName("data")
    val data: PatientItem? = null,

    @field:JsonName("message")
    val message: String? = null,

    @field:JsonName("status")
    val status: Int? = null
)
