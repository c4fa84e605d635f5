package zalberen.com.zalberen.network.request.report

import app.meta.JsonName

/**
 * Not Parcelable, unlike LabReportRequest; attributes defaults to null when omitted.
 */
data class ToggleReportStatusRequest(
    @field:JsonName("attributes")
    val attributes: Attributes? = null
)
