/*
 * Holds a patient record parsed from JSON by Gson. Each property is bound to its wire key through
 * @SerializedName, so Kotlin names can differ from the keys, as with _id to id and __v to V.
 * Address, PatientTypeInfo and Age are parsed as nested objects in the same way. Gender, source,
 * patientType and speciesType arrive as plain integers with no mapping here.
 */
package zalberen.com.zalberen.network.response.patient.registration

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor that Gson can use.
 * Any key missing from the JSON then leaves its property null, so callers must null-check each
 * field, including the Boolean flags offline and isPatientTypeValidated.
 */
data class Data(

    @SerializedName("address")
    val address: Address? = null,

    @SerializedName("patient_unique_id")
    val patientUniqueId: String? = null,

    @SerializedName("gender")
    val gender: Int? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("patient_type_info")
    val patientTypeInfo: PatientTypeInfo? = null,

    @SerializedName("relation_type")
    val relationType: String? = null,

    @SerializedName("source")
    val source: Int? = null,

    @SerializedName("middle_name")
    val middleName: String? = null,

    @SerializedName("created_by")
    val createdBy: String? = null,

    @SerializedName("offline")
    val offline: Boolean? = null,

    @SerializedName("created_date_time")
    val createdDateTime: String? = null,

    @SerializedName("patient_type")
    val patientType: Int? = null,

    @SerializedName("species_type")
    val speciesType: Int? = null,

    @SerializedName("dob")
    val dob: String? = null,

    @SerializedName("__v")
    val V: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("modified_by")
    val modifiedBy: String? = null,

    @SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("age")
    val age: Age? = null,

    @SerializedName("phone_code")
    val phoneCode: String? = null
)
