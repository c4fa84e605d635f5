/*
 * Gson model for patient-type details: optional identifiers, corporate authorization fields,
 * contact data and a nested Documents object, each read from a snake_case JSON key.
 */
package zalberen.com.zalberen.network.response.profile.update

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so missing keys stay null, and dates and IDs remain
 * raw strings.
 */
data class PatientTypeInfo (
    @SerializedName("lpl_emp_id")
    val lplEmpId: String? = null,

    @SerializedName("ctl_coupon")
    val ctlCoupon: String? = null,

    @SerializedName("corporate_auth_type")
    val corporateAuthType: String? = null,

    @SerializedName("belongs_to")
    val belongsTo: String? = null,

    @SerializedName("documents")
    val documents: Documents? = null,

    @SerializedName("corporate_auth_date")
    val corporateAuthDate: String? = null,

    @SerializedName("invoice_account")
    val invoiceAccount: String? = null,

    @SerializedName("domain")
    val domain: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("email")
    val email: String? = null
)
