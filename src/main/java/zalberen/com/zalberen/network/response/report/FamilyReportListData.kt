package zalberen.com.zalberen.network.response.report

import app.meta.JsonName

data class FamilyReportListData(
    @JsonName("result")
    val result: List<ReportItem>? = null,
    @JsonName("page")
    val page: Int? = null,
    @JsonName("size")
    val size: Int? = null,
    @JsonName("count")
    val count: Int? = null
)
