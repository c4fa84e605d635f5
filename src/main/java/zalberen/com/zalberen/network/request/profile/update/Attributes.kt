package zalberen.com.zalberen.network.request.profile.update

import zalberen.com.zalberen.network.response.address.Address
import app.meta.b_2

/**
 * Every field is nullable and defaults to null, so an instance can be built with only some fields
 * set; the rest stay null.
 */
data class Attributes(
    @b_2("address")
    var address: Address? = null,
    @b_2("patient_type")
    var patientType: Int? = null,
    @b_2("patient_id")
    var patientId:String? = null,
    @b_2("profile_pic")
    var profilePic:String? = null,
    @b_2("salutation")
    var salutation:String? = null,
    @b_2("patient_type_info")
    var patientTypeInfo:PatientTypeInfo?=null,
    @b_2("email")
    var email:String?=null,
    @b_2("dob")
    var dob:String?=null,
    @b_2("name")
    var name:String?=null,
    @b_2("relation_type")
    var relationType:String?=null,
    @b_2("address_id")
    var addressId:String?=null,
    @b_2("gender")
    var gender:Int?=null

)
