package zalberen.com.zalberen.network.response.patient.registration

import app.meta.b_2

/**
 * Every field is nullable and defaults to null, so a record missing any key still builds, and
 * callers must null-check each value. Dates such as dob stay unparsed strings, and nothing here
 * keeps the name parts, dob and age consistent with each other.
 */
data class Data(

    @b_2("address")
    val address: Address? = null,

    @b_2("patient_unique_id")
    val patientUniqueId: String? = null,

    @b_2("gender")
    val gender: Int? = null,

    @b_2("last_name")
    val lastName: String? = null,

    @b_2("patient_type_info")
    val patientTypeInfo: PatientTypeInfo? = null,

    @b_2("relation_type")
    val relationType: String? = null,

    @b_2("source")
    val source: Int? = null,

    @b_2("middle_name")
    val middleName: String? = null,

    @b_2("created_by")
    val createdBy: String? = null,

    @b_2("offline")
    val offline: Boolean? = null,

    @b_2("created_date_time")
    val createdDateTime: String? = null,

    @b_2("patient_type")
    val patientType: Int? = null,

    @b_2("species_type")
    val speciesType: Int? = null,

    @b_2("dob")
    val dob: String? = null,

    @b_2("__v")
    val V: Int? = null,

    @b_2("name")
    val name: String? = null,

    @b_2("modified_by")
    val modifiedBy: String? = null,

    @b_2("modified_date_time")
    val modifiedDateTime: String? = null,

    @b_2("phone_number")
    val phoneNumber: String? = null,

    @b_2("_id")
    val id: String? = null,

    @b_2("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,

    @b_2("first_name")
    val firstName: String? = null,

    @b_2("age")
    val age: Age? = null,

    @b_2("phone_code")
    val phoneCode: String? = null
)
