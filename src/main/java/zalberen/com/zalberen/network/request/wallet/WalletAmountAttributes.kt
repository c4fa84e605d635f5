package zalberen.com.zalberen.network.request.wallet

import app.meta.JsonName

/**
 * Not Parcelable; page and size stay null unless the caller sets them.
 */
data class WalletAmountAttributes(
    @field:JsonName("patient_id")val patientId:String?=null,
    @field:JsonName("page") val page:Int?=null,
    @field:JsonName("size") val size:Int?=null
)
