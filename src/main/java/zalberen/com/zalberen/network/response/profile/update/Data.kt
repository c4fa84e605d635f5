package zalberen.com.zalberen.network.response.profile.update

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so the class can be built with no arguments, a
 * key absent from the JSON stays null, and callers must null-check each value. The JSON key comes
 * from the SerializedName on the backing field, not the Kotlin name.
 */
data class Data(

	@field:SerializedName("patient_unique_id")
	val patientUniqueId: String? = null,

	@field:SerializedName("address")
	val address: Address? = null,

	@field:SerializedName("gender")
	val gender: Int? = null,

	@field:SerializedName("dont_know_dob")
	val dontKnowDob: Boolean? = null,

	@field:SerializedName("batch_id")
	val batchId: String? = null,

	@field:SerializedName("profile_pic")
	val profilePic: String? = null,

	@field:SerializedName("last_name")
	val lastName: String? = null,

	@field:SerializedName("relation_type")
	val relationType: String? = null,

	@field:SerializedName("patient_type_info")
	val patientTypeInfo: PatientTypeInfo? = null,

	@field:SerializedName("source")
	val source: Int? = null,

	@field:SerializedName("middle_name")
	val middleName: String? = null,

	@field:SerializedName("created_date_time")
	val createdDateTime: String? = null,

	@field:SerializedName("patient_type")
	val patientType: Int? = null,

	@field:SerializedName("patient_id")
	val patientId: String? = null,

	@field:SerializedName("species_type")
	val speciesType: Int? = null,

	@field:SerializedName("dob")
	val dob: String? = null,

	@field:SerializedName("modified_date_time")
	val modifiedDateTime: String? = null,

	@field:SerializedName("phone_number")
	val phoneNumber: String? = null,

	@field:SerializedName("salutation")
	val salutation: String? = null,

	@field:SerializedName("is_patient_type_validated")
	val isPatientTypeValidated: Boolean? = null,

	@field:SerializedName("first_name")
	val firstName: String? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("age")
	val age: Age? = null,

	@field:SerializedName("phone_code")
	val phoneCode: String? = null
)
