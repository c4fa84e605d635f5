package zalberen.com.zalberen.network.response.report

import app.meta.JsonName

/** One page of the reports of the family members who shared them. */
data class FamilyReportListResponse(
    @JsonName("data")
    val data: FamilyReportListData? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("status")
    val status: Int? = null
)
