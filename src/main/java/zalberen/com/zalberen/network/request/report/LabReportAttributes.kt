package zalberen.com.zalberen.network.request.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

@Parcelize
data class LabReportAttributes(
    @field:JsonName("last_name")
    val lastName: String? = null,

    @field:JsonName("lab_number")
    val labNumbers: String? = null) : Parcelable
