package zalberen.com.zalberen.network.request.profile.update

import app.meta.JsonName

data class PatientTypeInfo(
    @field:JsonName("lpl_emp_id") val lplEmpId: String? = null,
    @field:JsonName("lpl_relation_type") var lplRelation: String? = null,
    @field:JsonName("ctl_coupon") val ctlCoupon: String? = null,
    @field:JsonName("corporate_auth_type") val corporateAuthType: String? = null,
    @field:JsonName("belongs_to") val belongsTo: String? = null,
    @field:JsonName("documents") val documents: Documents? = null,
    @field:JsonName("corporate_auth_date") val corporateAuthDate: String? = null,
    @field:JsonName("invoice_account") val invoiceAccount: String? = null,
    @field:JsonName("domain") val domain: String? = null,
    @field:JsonName("phone_number") val phoneNumber: String? = null,
    @field:JsonName("email") val email: String? = null
)
