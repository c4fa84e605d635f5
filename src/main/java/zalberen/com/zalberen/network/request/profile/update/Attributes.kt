package zalberen.com.zalberen.network.request.profile.update

import zalberen.com.zalberen.network.response.address.Address
import app.meta.JsonName

/**
 * Every field is nullable and defaults to null, so an instance can be built with only some fields
 * set; the rest stay null.
 */
data class Attributes(
    @JsonName("address")
    var address: Address? = null,
    @JsonName("patient_type")
    var patientType: Int? = null,
    @JsonName("patient_id")
    var patientId:String? = null,
    @JsonName("profile_pic")
    var profilePic:String? = null,
    @JsonName("salutation")
    var salutation:String? = null,
    @JsonName("patient_type_info")
    var patientTypeInfo:PatientTypeInfo?=null,
    @JsonName("email")
    var email:String?=null,
    @JsonName("dob")
    var dob:String?=null,
    @JsonName("name")
    var name:String?=null,
    @JsonName("relation_type")
    var relationType:String?=null,
    @JsonName("address_id")
    var addressId:String?=null,
    @JsonName("gender")
    var gender:Int?=null

)
