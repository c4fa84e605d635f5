package zalberen.com.zalberen.network.response.patient.registration

import app.meta.JsonName

/**
 * Kotlin names differ from the JSON keys (inVoiceAccount maps to invoice_account). A property can
 * be renamed, but its JsonName value must still match the JSON key.
 */
data class PatientTypeInfo(
    @field:JsonName("auth_type")
    var authType: String? = null,
    @field:JsonName("belongs_to")
    var belongsTo: String? = null,
    @field:JsonName("documents")
    var documents: Documents? = null,
    @field:JsonName("auth_date")
    var authDate: String? = null,
    @field:JsonName("corporate_auth_type")
    var corporateAuthType: String? = null,
    @field:JsonName("corporate_auth_date")
    var corporateAuthDate: String? = null,
    @field:JsonName("invoice_account")
    var inVoiceAccount: String? = null,
    @field:JsonName("phone_number")
    var phoneNumber: String? = null,
    @field:JsonName("email")
    var email: String? = null,
    @field:JsonName("ctl_coupon")
    var ctlCoupon: String? = null,
    @field:JsonName("lpl_emp_id")
    var lplEmpId: String? = null,
    @field:JsonName("lpl_relation_type")
    val lplRelation: String? = null
)
