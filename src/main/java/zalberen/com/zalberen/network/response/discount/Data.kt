/*
 * Gson model whose fields all arrive as nullable strings, amount_available included, so any
 * numeric use needs parsing first.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("level1") val level1: String? = null,
    @field:SerializedName("level2") val level2: String? = null,
    @field:SerializedName("amount_available") val amountAvailable: String? = null,
    @field:SerializedName("for_pathalogy_test") val forPathalogyTest: String? = null,
    @field:SerializedName("for_radiology_test") val forRadiologyTest: String? = null
)
