package zalberen.com.zalberen.network.request.discount

import com.google.gson.annotations.SerializedName

/**
 * Wire keys come from the SerializedName annotations, not the property names, so renaming a property
 * leaves the JSON unchanged. Every field is a nullable var defaulting to null, so an instance can
 * be built empty and filled in later.
 */
data class PatientTypeAttributes(
                                 @field:SerializedName("patient_type") var patientType: Int? = null,
                                 @field:SerializedName("age") var age: Int?  = null,
                                 @field:SerializedName("auth_type") var auth_type: String?= null,
                                 @field:SerializedName("phone_code") var phoneCode: String?= null,
                                 @field:SerializedName("phone_number") var phone_number: String? = null,
                                 @field:SerializedName("invoice_account") var invoice_account: String? = null,
                                 @field:SerializedName("email") var email: String? = null,
                                 @field:SerializedName("coupon") var coupon: String? = null,
                                 @field:SerializedName("lpl_emp_id") var lpl_emp_id: String? = null,
                                 @field:SerializedName("emp_id") var emp_id: String? = null,
                                 @field:SerializedName("name") var name: String? = null,
                                 @field:SerializedName("relation_type") var relationType: String? = null,
                                 @field:SerializedName("order_id") var orderId: String? = null
)
