/*
 * Paged result body: the JSON key result fills the corporate list, alongside page, size and count,
 * all nullable.
 */
package zalberen.com.zalberen.network.response.corporate

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("result") val corporate: List<CorporateItem>? = null,
    @field:SerializedName("page") val page: Int? = null,
    @field:SerializedName("size") val size: Int? = null,
    @field:SerializedName("count") val count: Int? = null
)
