package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Every property defaults to null, so a missing key yields null rather than an error. Age and dob
 * stay strings. Parcelize writes trends too, so TrendsItem must be parcelable.
 */
@Parcelize
data class ReportTrendItem(
    @field:JsonName("age_units")
    val ageUnits: String? = null,

    @field:JsonName("patient_unique_id")
    val patientUniqueId: String? = null,

    @field:JsonName("surname")
    val surname: String? = null,

    @field:JsonName("dob")
    val dob: String? = null,

    @field:JsonName("sex")
    val sex: String? = null,

    @field:JsonName("mobile_no")
    val mobileNo: String? = null,

    @field:JsonName("pid")
    val pid: String? = null,

    @field:JsonName("title")
    val title: String? = null,

    @field:JsonName("given_name")
    val givenName: String? = null,

    @field:JsonName("age")
    val age: String? = null,

    @field:JsonName("trends")
    val trends: List<TrendsItem>? = null
) : Parcelable
