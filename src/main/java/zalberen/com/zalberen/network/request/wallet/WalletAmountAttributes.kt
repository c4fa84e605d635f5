/*
 * Request attributes holding a patient id and the paging values page and size, all optional.
 */
package zalberen.com.zalberen.network.request.wallet

import com.google.gson.annotations.SerializedName

data class WalletAmountAttributes(
    @field:SerializedName("patient_id")val patientId:String?=null,
    @field:SerializedName("page") val page:Int?=null,
    @field:SerializedName("size") val size:Int?=null
)
