package zalberen.com.zalberen.network.response.patient.documents

import app.meta.JsonName

/**
 * A missing list stays null, unlike message and status, whose defaults ("" and 0) look like real
 * values.
 */
data class PatientDocumentsResponse(
        @field:JsonName("data") val data: List<Documents>? = null,
        @field:JsonName("message") val message: String? = "",
        @field:JsonName("status") val status: Int? = 0
) {
    override fun toString(): String {
        return "PatientDocumentsResponse(data=$data, message=$message, status=$status)"
    }
}
