/*
 * Wraps LabReportAttributes under the attributes key; Parcelize needs that nested type to be
 * Parcelable too.
 */
package zalberen.com.zalberen.network.request.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class LabReportRequest(
    @field:SerializedName("attributes")
    val attributes: LabReportAttributes? = null
) : Parcelable
