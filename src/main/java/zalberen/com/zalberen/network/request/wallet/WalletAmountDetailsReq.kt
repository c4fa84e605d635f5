package zalberen.com.zalberen.network.request.wallet

import app.meta.JsonName

/**
 * Sends the attributes under the "attributes" key; null when left unset.
 */
data class WalletAmountDetailsReq(
    @field:JsonName("attributes") val attributes:WalletAmountAttributes ?=null
)
