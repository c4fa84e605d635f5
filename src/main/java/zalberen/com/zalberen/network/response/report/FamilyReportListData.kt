/*
 * The data part of FamilyReportListResponse: one page of shared family reports.
 */
package zalberen.com.zalberen.network.response.report

import com.google.gson.annotations.SerializedName

/**
 * Rows in result are non-null, but the list itself may be absent.
 */
data class FamilyReportListData(
    @SerializedName("result")
    val result: List<ReportItem>? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("count")
    val count: Int? = null
)
