package zalberen.com.zalberen.network.request.boardingSignup

import app.meta.JsonName
import zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo

data class BoardingSignupRequest(

    @JsonName("phoneNumber")
    var phoneNumber: String? = null,

    @JsonName("gender")
    var gender: Int? = null,

    @JsonName("dob")
    var dob: String? = null,

    @JsonName("name")
    var name: String? = null,

    @JsonName("phoneCode")
    var phoneCode: String? = null,

    @JsonName("salutation")
    var salutation: String? = null,

    @JsonName("email")
    var email: String? = null,

    @JsonName("identityId")
    var identityId: String? = null,

    @JsonName("referred_by_code")
    var referralCode: String? = null,

    @JsonName("patient_type")
    var patientType: Int? = null,

    @JsonName("patient_type_info")
    var patientTypeInfo: PatientTypeInfo? = null
)
