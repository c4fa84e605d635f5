/*
 * Wraps a lab-number reply in nullable data, message and status fields, each null when its JSON
 * key is absent.
 */
package zalberen.com.zalberen.network.response.report

import com.google.gson.annotations.SerializedName

data class ReportLabNumbersResponse(
    @field:SerializedName("data")
    val data: LabNumbersData? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: Int? = null
)
