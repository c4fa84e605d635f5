package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * Every property defaults to null, so an instance can be built with no arguments. Gender is an
 * Int, not text.
 */
data class PreviousFields(
    @field:b_2("dob") val dob: String?=null,
    @field:b_2("first_name") val firstName: String?=null,
    @field:b_2("gender") val gender: Int?=null,
    @field:b_2("last_name") val lastName: String?=null,
    @field:b_2("middle_name") val middleName: String?=null,
    @field:b_2("name") val name: String?=null,
    @field:b_2("phone_number") val phoneNumber: String?=null,
    @field:b_2("salutation") val salutation: String?=null
)
