/*
 * Holds name, phone, salutation, gender and birth-date strings read from JSON, with each
 * snake_case key mapped to a camelCase property through SerializedName.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its property null.
 */
data class PreviousFields(
    @field:SerializedName("dob") val dob: String?=null,
    @field:SerializedName("first_name") val firstName: String?=null,
    @field:SerializedName("gender") val gender: Int?=null,
    @field:SerializedName("last_name") val lastName: String?=null,
    @field:SerializedName("middle_name") val middleName: String?=null,
    @field:SerializedName("name") val name: String?=null,
    @field:SerializedName("phone_number") val phoneNumber: String?=null,
    @field:SerializedName("salutation") val salutation: String?=null
)
