package zalberen.com.zalberen.network.response.patient.registration

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys (inVoiceAccount maps to invoice_account). A property can
 * be renamed, but its SerializedName value must still match the JSON key.
 */
data class PatientTypeInfo(
    @field:SerializedName("auth_type")
    var authType: String? = null,
    @field:SerializedName("belongs_to")
    var belongsTo: String? = null,
    @field:SerializedName("documents")
    var documents: Documents? = null,
    @field:SerializedName("auth_date")
    var authDate: String? = null,
    @field:SerializedName("corporate_auth_type")
    var corporateAuthType: String? = null,
    @field:SerializedName("corporate_auth_date")
    var corporateAuthDate: String? = null,
    @field:SerializedName("invoice_account")
    var inVoiceAccount: String? = null,
    @field:SerializedName("phone_number")
    var phoneNumber: String? = null,
    @field:SerializedName("email")
    var email: String? = null,
    @field:SerializedName("ctl_coupon")
    var ctlCoupon: String? = null,
    @field:SerializedName("lpl_emp_id")
    var lplEmpId: String? = null,
    @field:SerializedName("lpl_relation_type")
    val lplRelation: String? = null
)
