package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * Every property defaults to null, so an instance can be built with no arguments. Gender is an
 * Int, not text.
 */
data class PreviousFields(
    @field:JsonName("dob") val dob: String?=null,
    @field:JsonName("first_name") val firstName: String?=null,
    @field:JsonName("gender") val gender: Int?=null,
    @field:JsonName("last_name") val lastName: String?=null,
    @field:JsonName("middle_name") val middleName: String?=null,
    @field:JsonName("name") val name: String?=null,
    @field:JsonName("phone_number") val phoneNumber: String?=null,
    @field:JsonName("salutation") val salutation: String?=null
)
