package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * testList defaults to null, and that is not equal to an empty list.
 */
data class WalletInfo(
    @field:JsonName("test_list") val testList: List<String>?=null
)
