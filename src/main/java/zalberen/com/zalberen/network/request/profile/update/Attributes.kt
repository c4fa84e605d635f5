/*
 * Holds the patient profile fields for a profile update request body, including a nested Address
 * and PatientTypeInfo. Gson maps each property to the JSON key given in its SerializedName
 * annotation.
 */
package zalberen.com.zalberen.network.request.profile.update

import zalberen.com.zalberen.network.response.address.Address
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null. Under Gson's default settings, null fields are
 * left out of the JSON.
 */
data class Attributes(
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("patient_type")
    var patientType: Int? = null,
    @SerializedName("patient_id")
    var patientId:String? = null,
    @SerializedName("profile_pic")
    var profilePic:String? = null,
    @SerializedName("salutation")
    var salutation:String? = null,
    @SerializedName("patient_type_info")
    var patientTypeInfo:PatientTypeInfo?=null,
    @SerializedName("email")
    var email:String?=null,
    @SerializedName("dob")
    var dob:String?=null,
    @SerializedName("name")
    var name:String?=null,
    @SerializedName("relation_type")
    var relationType:String?=null,
    @SerializedName("address_id")
    var addressId:String?=null,
    @SerializedName("gender")
    var gender:Int?=null

)
