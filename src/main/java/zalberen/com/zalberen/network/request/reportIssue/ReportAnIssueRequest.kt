/*
 * Wraps the issue attributes so the JSON body nests them under attributes.
 */
package zalberen.com.zalberen.network.request.reportIssue

import com.google.gson.annotations.SerializedName

data class ReportAnIssueRequest(
    @SerializedName("attributes")
    val attributes: ReportAnIssueAttributes? = null
)
