/*
 * Gson model for one entry in the coupon-type lists; only COUPONTYPE is read as an Int, the rest
 * as strings.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

data class DataItem(
    @field:SerializedName("AMOUNT") val aMOUNT: String? = null,
    @field:SerializedName("CUSTACCOUNT") val cUSTACCOUNT: String? = null,
    @field:SerializedName("CTLSHARE") val cTLSHARE: String? = null,
    @field:SerializedName("ITEMID") val iTEMID: String? = null,
    @field:SerializedName("COUPONTYPE") val cOUPONTYPE: Int? = null
)
