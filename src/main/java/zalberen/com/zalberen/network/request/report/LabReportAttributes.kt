/*
 * Pairs a last name with a lab number, both defaulting to null; LabReportRequest nests it under
 * the attributes key.
 */
package zalberen.com.zalberen.network.request.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class LabReportAttributes(
    @field:SerializedName("last_name")
    val lastName: String? = null,

    @field:SerializedName("lab_number")
    val labNumbers: String? = null) : Parcelable
