/*
 * Wraps the patient document list with a message and status; data defaults to null rather than an
 * empty list.
 */
package zalberen.com.zalberen.network.response.patient.documents

import com.google.gson.annotations.SerializedName

data class PatientDocumentsResponse(
        @field:SerializedName("data") val data: List<Documents>? = null,
        @field:SerializedName("message") val message: String? = "",
        @field:SerializedName("status") val status: Int? = 0
) {
    override fun toString(): String {
        return "PatientDocumentsResponse(data=$data, message=$message, status=$status)"
    }
}
