package zalberen.com.zalberen.network.response.tests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * One extra value a test needs at booking (weight, height, SRF id, ...), with the value the user
 * enters in result/resultCode. A row built for a test with a mandatory date carries only the test
 * id, the date bounds and the LMP date.
 */
@Parcelize
data class ParametersItem(
    @field:SerializedName("test_id") val testId: String? = null,
    @field:SerializedName("item_id") val itemId: String? = null,
    @field:SerializedName("parameter_id") val parameterId: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("mandatory") val mandatory: Int? = null,
    @field:SerializedName("measurement_unit") val measurementUnit: Int? = null,
    @field:SerializedName("min_value") val minValue: String? = null,
    @field:SerializedName("max_value") val maxValue: String? = null,
    @field:SerializedName("dps_starlims") val dpsStarlims: Int? = null,
    @field:SerializedName("validate_checklist") val validateChecklist: Int? = null,
    @field:SerializedName("test_date_mandatory") val testDateMandatory: Int? = null,
    @field:SerializedName("from_days") val fromDays: Int? = null,
    @field:SerializedName("to_days") val toDays: Int? = null,
    @field:SerializedName("lmp_date") var lmpDate: String? = null,
    @field:SerializedName("result") var result: String? = null,
    @field:SerializedName("result_code") var resultCode: String? = null
) : Parcelable
