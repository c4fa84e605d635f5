package zalberen.com.zalberen.network.request.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

@Parcelize
data class LabReportRequest(
    @field:JsonName("attributes")
    val attributes: LabReportAttributes? = null
) : Parcelable
