package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * Every field is nullable and defaults to null, so callers must handle absent values. Coordinates,
 * pincode and slot date stay as strings and are not parsed here.
 */
data class ParentSlotsAvailableData(
    @b_2("address")
    val address: String? = null,
    @b_2("city")
    val city: String? = null,
    @b_2("latitude")
    val latitude: String? = null,
    @b_2("locality")
    val locality: String? = null,
    @b_2("longitude")
    val longitude: String? = null,
    @b_2("patient_phone_number")
    val patientPhoneNumber: String? = null,
    @b_2("pincode")
    val pincode: String? = null,
    @b_2("result")
    val result: List<Result>? = null,
    @b_2("slot_date")
    val slotDate: String? = null,
    @b_2("state")
    val state: String? = null,
    @b_2("test_types")
    val testTypes: String? = null
)
