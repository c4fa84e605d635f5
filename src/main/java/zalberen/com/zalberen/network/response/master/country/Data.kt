package zalberen.com.zalberen.network.response.master.country

import app.meta.JsonName

/**
 * Shares its name with the locality Data, so importing both needs an alias.
 */
data class Data(
    @JsonName("result")
    val result: List<CountryItem>? = null,
    @JsonName("size")
    val size: Int? = null,
    @JsonName("count")
    val count: Int? = null,
    @JsonName("page")
    val page: Int? = null
)
