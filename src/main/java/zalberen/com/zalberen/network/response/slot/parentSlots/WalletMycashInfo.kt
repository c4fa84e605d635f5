/*
 * Same shape as WalletInfo: a nullable test_list list, defaulting to null.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class WalletMycashInfo(
    @field:SerializedName("test_list") val testList: List<String>?=null
)
