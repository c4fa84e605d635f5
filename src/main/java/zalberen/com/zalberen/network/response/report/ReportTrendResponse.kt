package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Status, message and data can each be null, so callers must check before use.
 */
@Parcelize
data class ReportTrendResponse(
    @field:JsonName("data")
    val data: ReportTrendItem? = null,

    @field:JsonName("message")
    val message: String? = null,

    @field:JsonName("status")
    val status: Int? = null
) : Parcelable
