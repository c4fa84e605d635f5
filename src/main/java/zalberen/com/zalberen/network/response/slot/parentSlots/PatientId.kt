package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * The patient a parent slot was booked for, as the server expands it.
 */
data class PatientId(
    @JsonName("patient_unique_id")
    val patientUniqueId: String? = null
)
