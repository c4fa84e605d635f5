/*
 * Holds one lab test parameter read by Gson from snake_case keys, with every field nullable so
 * that missing keys stay null. Results and ranges arrive as strings, but isReportCritical only
 * compares the floats it is passed and never reads the object's fields, so a caller must parse
 * them first and can keep the outcome in the mutable isCritical flag.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParametersItem(
    @field:SerializedName("result")
    val result: String? = null,
    @field:SerializedName("panel_code")
    val panelCode: String? = null,
    @field:SerializedName("panel_name")
    val panelName: String? = null,
    @field:SerializedName("analyte")
    val analyte: String? = null,
    @field:SerializedName("item_name")
    val itemName: String? = null,
    @field:SerializedName("test_name")
    val testName: String? = null,
    @field:SerializedName("report_date")
    val reportDate: String? = null,
    @field:SerializedName("low_range")
    val lowRange: String? = null,
    @field:SerializedName("high_range")
    val highRange: String? = null,
    @field:SerializedName("units")
    val units: String? = null,

    var isCritical: Boolean=false
) : Parcelable {

    // A value is critical when it lies outside whichever bounds are present.
    fun isReportCritical( result:Float, lowRange:Float?, highrange:Float?): Boolean {
        var isCritical = false
        if (lowRange != null && highrange != null) {
            // Bounds are exclusive: with a range of 4 to 10, a result of 10 is not critical but
            // 10.5 is; a NaN result fails every comparison and stays false.
            isCritical = result < lowRange || result > highrange
        } else if (lowRange != null) {
            isCritical = result < lowRange
        } else if (highrange != null) {
            isCritical = result > highrange
        }
        // When both bounds are null, the default false is returned.
        return isCritical
    }

}
