package zalberen.com.zalberen.network.request.reportIssue

import app.meta.b_2

/**
 * attributes defaults to null, so ReportAnIssueRequest() sends no attributes.
 */
data class ReportAnIssueRequest(
    @b_2("attributes")
    val attributes: ReportAnIssueAttributes? = null
)
