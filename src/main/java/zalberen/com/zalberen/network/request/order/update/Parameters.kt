package zalberen.com.zalberen.network.request.order.update

import app.meta.JsonName

/**
 * Every field is nullable and defaults to null, so callers may fill any subset; the JsonName keys
 * differ from the property names.
 */
data class Parameters(

    @field:JsonName("min_value")
    val minValue: Int? = null,

    @field:JsonName("dps_starlims")
    val dpsStarlims: Int? = null,

    @field:JsonName("starlims_result")
    val starlimsResult: Int? = null,

    @field:JsonName("name")
    val name: String? = null,

    @field:JsonName("instant_result_code")
    val instantResultCode: String? = null,

    @field:JsonName("measurement_unit")
    val measurementUnit: Int? = null,

    @field:JsonName("remarks")
    val remarks: String? = null,

    @field:JsonName("max_value")
    val maxValue: Int? = null
)
