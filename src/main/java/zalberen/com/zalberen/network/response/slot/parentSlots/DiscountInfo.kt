package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * The two lists are independent; nothing here keeps their lengths or order aligned.
 */
data class DiscountInfo(
    @b_2("test_codes") val testCodes: List<String>? = null,
    @b_2("test_info") val testInfo: List<TestInfo>? = null
)
