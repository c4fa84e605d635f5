package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * This has the same shape as WalletInfo but is a separate type, so instances never equal a
 * WalletInfo.
 */
data class WalletMycashInfo(
    @field:b_2("test_list") val testList: List<String>?=null
)
