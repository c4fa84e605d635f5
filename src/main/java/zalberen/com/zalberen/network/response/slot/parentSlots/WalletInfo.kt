/*
 * Wraps one optional string list read from the JSON key test_list.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class WalletInfo(
    @field:SerializedName("test_list") val testList: List<String>?=null
)
