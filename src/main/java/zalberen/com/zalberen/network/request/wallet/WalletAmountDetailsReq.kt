/*
 * Wraps the wallet amount attributes under a JSON "attributes" key.
 */
package zalberen.com.zalberen.network.request.wallet

import com.google.gson.annotations.SerializedName

data class WalletAmountDetailsReq(
    @field:SerializedName("attributes") val attributes:WalletAmountAttributes ?=null
)
