/*
 * Wraps Attributes under the attributes key; unlike LabReportRequest, it is not Parcelable.
 */
package zalberen.com.zalberen.network.request.report

import com.google.gson.annotations.SerializedName

data class ToggleReportStatusRequest(
    @field:SerializedName("attributes")
    val attributes: Attributes? = null
)
