package zalberen.com.zalberen.network.request.registration

import app.meta.JsonName
import zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo

/**
 * Every field is a nullable var that defaults to null, so an instance can start empty and be
 * filled in step by step. Each field is written under the snake_case key named in its JsonName.
 */
data class Attributes(
    @field:JsonName("gender") var gender: Int? = null,
    @field:JsonName("patient_type") var patientType: Int? = null,
    @field:JsonName("species_type") var speciesType: Int? = null,
    @field:JsonName("salutation") var salutation: String? = null,
    @field:JsonName("dob") var dob: String? = null,
    @field:JsonName("name") var name: String? = null,
    @field:JsonName("phone_number") var phoneNumber: String? = null,
    @field:JsonName("relation_type") var relationType: String? = null,
    @field:JsonName("age") var age: Age? = null,
    @field:JsonName("phone_code") var phoneCode: String? = null,
    @field:JsonName("patient_type_info") var patientTypeInfo: PatientTypeInfo? = null,
    @field:JsonName("email") var email: String? = null,
    @field:JsonName("is_consent_validated") var isConsentValidated: Boolean? = null,
    @field:JsonName("registration_flow") var registrationFlow: String? = null
)
