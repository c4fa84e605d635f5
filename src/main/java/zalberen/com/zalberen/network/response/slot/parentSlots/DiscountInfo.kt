/*
 * Gson maps test codes as plain strings next to a list of TestInfo objects; either list is null
 * when absent.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

data class DiscountInfo(
    @SerializedName("test_codes") val testCodes: List<String>? = null,
    @SerializedName("test_info") val testInfo: List<TestInfo>? = null
)
