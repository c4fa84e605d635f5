package zalberen.com.zalberen.network.response.profile.update

import app.meta.JsonName

/**
 * Every property is nullable and defaults to null, so the class can be built with no arguments, a
 * key absent from the JSON stays null, and callers must null-check each value. The JSON key comes
 * from the JsonName on the backing field, not the Kotlin name.
 */
data class Data(

	@field:JsonName("patient_unique_id")
	val patientUniqueId: String? = null,

	@field:JsonName("address")
	val address: Address? = null,

	@field:JsonName("gender")
	val gender: Int? = null,

	@field:JsonName("dont_know_dob")
	val dontKnowDob: Boolean? = null,

	@field:JsonName("batch_id")
	val batchId: String? = null,

	@field:JsonName("profile_pic")
	val profilePic: String? = null,

	@field:JsonName("last_name")
	val lastName: String? = null,

	@field:JsonName("relation_type")
	val relationType: String? = null,

	@field:JsonName("patient_type_info")
	val patientTypeInfo: PatientTypeInfo? = null,

	@field:JsonName("source")
	val source: Int? = null,

	@field:JsonName("middle_name")
	val middleName: String? = null,

	@field:JsonName("created_date_time")
	val createdDateTime: String? = null,

	@field:JsonName("patient_type")
	val patientType: Int? = null,

	@field:JsonName("patient_id")
	val patientId: String? = null,

	@field:JsonName("species_type")
	val speciesType: Int? = null,

	@field:JsonName("dob")
	val dob: String? = null,

	@field:JsonName("modified_date_time")
	val modifiedDateTime: String? = null,

	@field:JsonName("phone_number")
	val phoneNumber: String? = null,

	@field:JsonName("salutation")
	val salutation: String? = null,

	@field:JsonName("is_patient_type_validated")
	val isPatientTypeValidated: Boolean? = null,

	@field:JsonName("first_name")
	val firstName: String? = null,

	@field:JsonName("email")
	val email: String? = null,

	@field:JsonName("age")
	val age: Age? = null,

	@field:JsonName("phone_code")
	val phoneCode: String? = null
)
