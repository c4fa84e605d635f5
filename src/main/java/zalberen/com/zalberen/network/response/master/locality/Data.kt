package zalberen.com.zalberen.network.response.master.locality

import app.meta.JsonName

/**
 * Same shape as the country Data; only the result element type differs.
 */
data class Data(
    @JsonName("result")
    val result: List<LocalityItem>? = null,
    @JsonName("size")
    val size: Int? = null,
    @JsonName("count")
    val count: Int? = null,
    @JsonName("page")
    val page: Int? = null
)
