package zalberen.com.zalberen.network.response.tests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * One extra value a test needs at booking (weight, height, SRF id, ...), with the value the user
 * enters in result/resultCode. A row built for a test with a mandatory date carries only the test
 * id, the date bounds and the LMP date.
 */
@Parcelize
data class ParametersItem(
    @field:JsonName("test_id") val testId: String? = null,
    @field:JsonName("item_id") val itemId: String? = null,
    @field:JsonName("parameter_id") val parameterId: String? = null,
    @field:JsonName("name") val name: String? = null,
    @field:JsonName("mandatory") val mandatory: Int? = null,
    @field:JsonName("measurement_unit") val measurementUnit: Int? = null,
    @field:JsonName("min_value") val minValue: String? = null,
    @field:JsonName("max_value") val maxValue: String? = null,
    @field:JsonName("dps_starlims") val dpsStarlims: Int? = null,
    @field:JsonName("validate_checklist") val validateChecklist: Int? = null,
    @field:JsonName("test_date_mandatory") val testDateMandatory: Int? = null,
    @field:JsonName("from_days") val fromDays: Int? = null,
    @field:JsonName("to_days") val toDays: Int? = null,
    @field:JsonName("lmp_date") var lmpDate: String? = null,
    @field:JsonName("result") var result: String? = null,
    @field:JsonName("result_code") var resultCode: String? = null
) : Parcelable
