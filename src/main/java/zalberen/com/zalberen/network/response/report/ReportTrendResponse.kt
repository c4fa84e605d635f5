/*
 * Wraps a report-trend reply: a status code, a message and one ReportTrendItem under data, each
 * left null when its key is absent.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ReportTrendResponse(
    @field:SerializedName("data")
    val data: ReportTrendItem? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null
) : Parcelable
