package zalberen.com.zalberen.network.response.corporate

import app.meta.JsonName

/**
 * The result key maps to corporate. Paging fields may be null.
 */
data class Data(
    @field:JsonName("result") val corporate: List<CorporateItem>? = null,
    @field:JsonName("page") val page: Int? = null,
    @field:JsonName("size") val size: Int? = null,
    @field:JsonName("count") val count: Int? = null
)
