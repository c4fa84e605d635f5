package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * Amounts arrive as nullable strings and must be parsed before arithmetic.
 */
data class Data(
    @field:JsonName("level1") val level1: String? = null,
    @field:JsonName("level2") val level2: String? = null,
    @field:JsonName("amount_available") val amountAvailable: String? = null,
    @field:JsonName("for_pathalogy_test") val forPathalogyTest: String? = null,
    @field:JsonName("for_radiology_test") val forRadiologyTest: String? = null
)
