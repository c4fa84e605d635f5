/*
 * Gson maps one parent-slot availability payload into this class: location and contact strings,
 * slot date, test types and a list of Result entries.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null; latitude and
 * longitude stay strings that callers must parse.
 */
data class ParentSlotsAvailableData(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("locality")
    val locality: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("patient_phone_number")
    val patientPhoneNumber: String? = null,
    @SerializedName("pincode")
    val pincode: String? = null,
    @SerializedName("result")
    val result: List<Result>? = null,
    @SerializedName("slot_date")
    val slotDate: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("test_types")
    val testTypes: String? = null
)
