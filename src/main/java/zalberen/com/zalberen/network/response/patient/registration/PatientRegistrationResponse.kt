package zalberen.com.zalberen.network.response.patient.registration

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * Each property maps to the JSON key in its SerializedName annotation, and all default to null.
 */
data class PatientRegistrationResponse(
    @field:SerializedName("data")
    val data: PatientItem? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null
)
