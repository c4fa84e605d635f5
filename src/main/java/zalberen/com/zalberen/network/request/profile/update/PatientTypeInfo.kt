/*
 * Carries optional identifiers, authorization data, contact fields and a Documents object as one
 * JSON object, with Gson mapping each property to the snake_case key in its annotation.
 */
package zalberen.com.zalberen.network.request.profile.update

import com.google.gson.annotations.SerializedName

/**
 * Only lplRelation is a var, so it alone can be reassigned after construction; every field
 * defaults to null.
 */
data class PatientTypeInfo(
    @field:SerializedName("lpl_emp_id") val lplEmpId: String? = null,
    @field:SerializedName("lpl_relation_type") var lplRelation: String? = null,
    @field:SerializedName("ctl_coupon") val ctlCoupon: String? = null,
    @field:SerializedName("corporate_auth_type") val corporateAuthType: String? = null,
    @field:SerializedName("belongs_to") val belongsTo: String? = null,
    @field:SerializedName("documents") val documents: Documents? = null,
    @field:SerializedName("corporate_auth_date") val corporateAuthDate: String? = null,
    @field:SerializedName("invoice_account") val invoiceAccount: String? = null,
    @field:SerializedName("domain") val domain: String? = null,
    @field:SerializedName("phone_number") val phoneNumber: String? = null,
    @field:SerializedName("email") val email: String? = null
)
