package zalberen.com.zalberen.network.request.registration

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo

/**
 * Every field is a nullable var that defaults to null, so an instance can start empty and be
 * filled in step by step. Each field is written under the snake_case key named in its SerializedName.
 */
data class Attributes(
    @field:SerializedName("gender") var gender: Int? = null,
    @field:SerializedName("patient_type") var patientType: Int? = null,
    @field:SerializedName("species_type") var speciesType: Int? = null,
    @field:SerializedName("salutation") var salutation: String? = null,
    @field:SerializedName("dob") var dob: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("phone_number") var phoneNumber: String? = null,
    @field:SerializedName("relation_type") var relationType: String? = null,
    @field:SerializedName("age") var age: Age? = null,
    @field:SerializedName("phone_code") var phoneCode: String? = null,
    @field:SerializedName("patient_type_info") var patientTypeInfo: PatientTypeInfo? = null,
    @field:SerializedName("email") var email: String? = null,
    @field:SerializedName("is_consent_validated") var isConsentValidated: Boolean? = null,
    @field:SerializedName("registration_flow") var registrationFlow: String? = null
)
