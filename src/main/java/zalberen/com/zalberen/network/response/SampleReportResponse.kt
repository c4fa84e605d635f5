/*
 * Gson model of a reply whose data is a plain string. No defaults, so Kotlin callers must pass all
 * three values.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName

data class SampleReportResponse (
    @SerializedName("data")
    val data: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("status")
    val status: Int?
)
