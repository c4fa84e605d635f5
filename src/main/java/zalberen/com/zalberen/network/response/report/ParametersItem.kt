package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParametersItem(
    @field:JsonName("result")
    val result: String? = null,
    @field:JsonName("panel_code")
    val panelCode: String? = null,
    @field:JsonName("panel_name")
    val panelName: String? = null,
    @field:JsonName("analyte")
    val analyte: String? = null,
    @field:JsonName("item_name")
    val itemName: String? = null,
    @field:JsonName("test_name")
    val testName: String? = null,
    @field:JsonName("report_date")
    val reportDate: String? = null,
    @field:JsonName("low_range")
    val lowRange: String? = null,
    @field:JsonName("high_range")
    val highRange: String? = null,
    @field:JsonName("units")
    val units: String? = null,

    var isCritical: Boolean=false
) : Parcelable {

    // A value is critical when it lies outside whichever bounds are present.
    fun isReportCritical( result:Float, lowRange:Float?, highrange:Float?): Boolean {
        // Works only on its arguments, not this item's string fields; with both bounds null it
        // returns false.
        var isCritical = false
        // A result equal to a bound is not critical: with low 10 and high 20, 9.5 is flagged but
        // 20 is not.
        if (lowRange != null && highrange != null) {
            isCritical = result < lowRange || result > highrange
        } else if (lowRange != null) {
            isCritical = result < lowRange
        } else if (highrange != null) {
            isCritical = result > highrange
        }
        return isCritical
    }

}
