package zalberen.com.zalberen.network.response.patient.registration

import app.meta.JsonName

/**
 * Every field is nullable and defaults to null, so a record missing any key still builds, and
 * callers must null-check each value. Dates such as dob stay unparsed strings, and nothing here
 * keeps the name parts, dob and age consistent with each other.
 */
data class Data(

    @JsonName("address")
    val address: Address? = null,

    @JsonName("patient_unique_id")
    val patientUniqueId: String? = null,

    @JsonName("gender")
    val gender: Int? = null,

    @JsonName("last_name")
    val lastName: String? = null,

    @JsonName("patient_type_info")
    val patientTypeInfo: PatientTypeInfo? = null,

    @JsonName("relation_type")
    val relationType: String? = null,

    @JsonName("source")
    val source: Int? = null,

    @JsonName("middle_name")
    val middleName: String? = null,

    @JsonName("created_by")
    val createdBy: String? = null,

    @JsonName("offline")
    val offline: Boolean? = null,

    @JsonName("created_date_time")
    val createdDateTime: String? = null,

    @JsonName("patient_type")
    val patientType: Int? = null,

    @JsonName("species_type")
    val speciesType: Int? = null,

    @JsonName("dob")
    val dob: String? = null,

    @JsonName("__v")
    val V: Int? = null,

    @JsonName("name")
    val name: String? = null,

    @JsonName("modified_by")
    val modifiedBy: String? = null,

    @JsonName("modified_date_time")
    val modifiedDateTime: String? = null,

    @JsonName("phone_number")
    val phoneNumber: String? = null,

    @JsonName("_id")
    val id: String? = null,

    @JsonName("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,

    @JsonName("first_name")
    val firstName: String? = null,

    @JsonName("age")
    val age: Age? = null,

    @JsonName("phone_code")
    val phoneCode: String? = null
)
