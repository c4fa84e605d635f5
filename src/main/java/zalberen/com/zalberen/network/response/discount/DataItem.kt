package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * Payload keys are uppercase; only COUPONTYPE is an Int, the rest strings.
 */
data class DataItem(
    @field:JsonName("AMOUNT") val aMOUNT: String? = null,
    @field:JsonName("CUSTACCOUNT") val cUSTACCOUNT: String? = null,
    @field:JsonName("CTLSHARE") val cTLSHARE: String? = null,
    @field:JsonName("ITEMID") val iTEMID: String? = null,
    @field:JsonName("COUPONTYPE") val cOUPONTYPE: Int? = null
)
