package zalberen.com.zalberen.network.response.report

import app.meta.JsonName

/**
 * One page of lab numbers: the rows, the page number and the total count over all pages.
 */
data class LabNumbersData(
    @JsonName("result")
    val result: List<LabNumbersItem>? = null,
    @JsonName("page")
    val page: Int? = null,
    @JsonName("count")
    val count: Int? = null
)
