package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * testList defaults to null, and that is not equal to an empty list.
 */
data class WalletInfo(
    @field:b_2("test_list") val testList: List<String>?=null
)
