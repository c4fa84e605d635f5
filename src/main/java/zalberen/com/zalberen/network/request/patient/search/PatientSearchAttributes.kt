package zalberen.com.zalberen.network.request.patient.search

import app.meta.JsonName

/**
 * All fields default to null, so callers set only the search criteria and paging they need.
 */
data class PatientSearchAttributes(
    @field:JsonName("phone_number")
    val phoneNumber: String? = null,
    @field:JsonName("patient_id")
    val patientId: String? = null,
    @field:JsonName("page")
    val page: Int? = null,
    @field:JsonName("size")
    val size: Int? = null
)
