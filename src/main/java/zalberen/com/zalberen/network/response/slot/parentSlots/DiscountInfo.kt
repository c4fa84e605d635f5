package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * The two lists are independent; nothing here keeps their lengths or order aligned.
 */
data class DiscountInfo(
    @JsonName("test_codes") val testCodes: List<String>? = null,
    @JsonName("test_info") val testInfo: List<TestInfo>? = null
)
