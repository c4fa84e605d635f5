package zalberen.com.zalberen.network.request.order.update

import app.meta.b_2

/**
 * Every field is nullable and defaults to null, so callers may fill any subset; the b_2 keys
 * differ from the property names.
 */
data class Parameters(

    @field:b_2("min_value")
    val minValue: Int? = null,

    @field:b_2("dps_starlims")
    val dpsStarlims: Int? = null,

    @field:b_2("starlims_result")
    val starlimsResult: Int? = null,

    @field:b_2("name")
    val name: String? = null,

    @field:b_2("instant_result_code")
    val instantResultCode: String? = null,

    @field:b_2("measurement_unit")
    val measurementUnit: Int? = null,

    @field:b_2("remarks")
    val remarks: String? = null,

    @field:b_2("max_value")
    val maxValue: Int? = null
)
