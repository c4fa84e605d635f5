package zalberen.com.zalberen.network.response.report

import com.google.gson.annotations.SerializedName

/** One page of the reports of the family members who shared them. */
data class FamilyReportListResponse(
    @SerializedName("data")
    val data: FamilyReportListData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
