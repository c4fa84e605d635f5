package zalberen.com.zalberen.network.response.addons

import app.meta.JsonName

/**
 * One page of add-on rows, with the count and paging values the server sent.
 */
data class TestAddOnsData(
    @JsonName("result")
    val result: List<AddonItemData>,
    @JsonName("count")
    val count: Int,
    @JsonName("page")
    val page: Int,
    @JsonName("size")
    val size: Int
)
