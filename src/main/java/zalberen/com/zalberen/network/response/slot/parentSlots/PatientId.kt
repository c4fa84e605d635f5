package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

/**
 * The patient a parent slot was booked for, as the server expands it.
 */
data class PatientId(
    @SerializedName("patient_unique_id")
    val patientUniqueId: String? = null
)
