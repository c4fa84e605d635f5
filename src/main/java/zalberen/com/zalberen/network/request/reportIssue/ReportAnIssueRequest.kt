package zalberen.com.zalberen.network.request.reportIssue

import app.meta.JsonName

/**
 * attributes defaults to null, so ReportAnIssueRequest() sends no attributes.
 */
data class ReportAnIssueRequest(
    @JsonName("attributes")
    val attributes: ReportAnIssueAttributes? = null
)
