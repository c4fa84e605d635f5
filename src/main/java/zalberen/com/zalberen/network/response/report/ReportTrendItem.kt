/*
 * Holds one patient's details together with a list of TrendsItem entries. Gson reads it from JSON,
 * and Parcelize lets it pass between Android components. Each property is nullable and defaults to
 * null, so any key missing from the JSON leaves that property null.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * SerializedName is aimed at the backing field because Gson reads and writes fields directly. Age
 * is kept as a string, next to a separate ageUnits value.
 */
@Parcelize
data class ReportTrendItem(
    @field:SerializedName("age_units")
    val ageUnits: String? = null,

    @field:SerializedName("patient_unique_id")
    val patientUniqueId: String? = null,

    @field:SerializedName("surname")
    val surname: String? = null,

    @field:SerializedName("dob")
    val dob: String? = null,

    @field:SerializedName("sex")
    val sex: String? = null,

    @field:SerializedName("mobile_no")
    val mobileNo: String? = null,

    @field:SerializedName("pid")
    val pid: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("given_name")
    val givenName: String? = null,

    @field:SerializedName("age")
    val age: String? = null,

    @field:SerializedName("trends")
    val trends: List<TrendsItem>? = null
) : Parcelable
