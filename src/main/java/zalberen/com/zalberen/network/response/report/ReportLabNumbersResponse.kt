package zalberen.com.zalberen.network.response.report

import app.meta.JsonName

/**
 * Each field stays null when its key is missing.
 */
data class ReportLabNumbersResponse(
    @field:JsonName("data")
    val data: LabNumbersData? = null,
    @field:JsonName("message")
    val message: String? = null,
    @field:JsonName("status")
    val status: Int? = null
)
