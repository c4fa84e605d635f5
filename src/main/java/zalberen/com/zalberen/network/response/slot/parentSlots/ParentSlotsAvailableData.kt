package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * Every field is nullable and defaults to null, so callers must handle absent values. Coordinates,
 * pincode and slot date stay as strings and are not parsed here.
 */
data class ParentSlotsAvailableData(
    @JsonName("address")
    val address: String? = null,
    @JsonName("city")
    val city: String? = null,
    @JsonName("latitude")
    val latitude: String? = null,
    @JsonName("locality")
    val locality: String? = null,
    @JsonName("longitude")
    val longitude: String? = null,
    @JsonName("patient_phone_number")
    val patientPhoneNumber: String? = null,
    @JsonName("pincode")
    val pincode: String? = null,
    @JsonName("result")
    val result: List<Result>? = null,
    @JsonName("slot_date")
    val slotDate: String? = null,
    @JsonName("state")
    val state: String? = null,
    @JsonName("test_types")
    val testTypes: String? = null
)
