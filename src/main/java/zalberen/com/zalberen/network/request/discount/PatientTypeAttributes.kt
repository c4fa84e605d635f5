package zalberen.com.zalberen.network.request.discount

import app.meta.JsonName

/**
 * Wire keys come from the JsonName annotations, not the property names, so renaming a property
 * leaves the JSON unchanged. Every field is a nullable var defaulting to null, so an instance can
 * be built empty and filled in later.
 */
data class PatientTypeAttributes(
                                 @field:JsonName("patient_type") var patientType: Int? = null,
                                 @field:JsonName("age") var age: Int?  = null,
                                 @field:JsonName("auth_type") var auth_type: String?= null,
                                 @field:JsonName("phone_code") var phoneCode: String?= null,
                                 @field:JsonName("phone_number") var phone_number: String? = null,
                                 @field:JsonName("invoice_account") var invoice_account: String? = null,
                                 @field:JsonName("email") var email: String? = null,
                                 @field:JsonName("coupon") var coupon: String? = null,
                                 @field:JsonName("lpl_emp_id") var lpl_emp_id: String? = null,
                                 @field:JsonName("emp_id") var emp_id: String? = null,
                                 @field:JsonName("name") var name: String? = null,
                                 @field:JsonName("relation_type") var relationType: String? = null,
                                 @field:JsonName("order_id") var orderId: String? = null
)
