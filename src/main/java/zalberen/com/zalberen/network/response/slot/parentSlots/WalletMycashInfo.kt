package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * This has the same shape as WalletInfo but is a separate type, so instances never equal a
 * WalletInfo.
 */
data class WalletMycashInfo(
    @field:JsonName("test_list") val testList: List<String>?=null
)
