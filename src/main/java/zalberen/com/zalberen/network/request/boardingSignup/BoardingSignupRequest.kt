/*
 * Gson request body for a signup. Every field is a nullable var that defaults to null, so a caller
 * can create it empty and fill in fields one at a time before sending.
 */
package zalberen.com.zalberen.network.request.boardingSignup

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo

/**
 * Most JSON keys match their property names. The exception is referralCode, which is sent as
 * "referred_by_code". patientTypeInfo nests a PatientTypeInfo object, while patientType is a plain
 * Int.
 */
data class BoardingSignupRequest(

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("gender")
    var gender: Int? = null,

    @SerializedName("dob")
    var dob: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("phoneCode")
    var phoneCode: String? = null,

    @SerializedName("salutation")
    var salutation: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("identityId")
    var identityId: String? = null,

    @SerializedName("referred_by_code")
    var referralCode: String? = null,

    @SerializedName("patient_type")
    var patientType: Int? = null,

    @SerializedName("patient_type_info")
    var patientTypeInfo: PatientTypeInfo? = null
)
