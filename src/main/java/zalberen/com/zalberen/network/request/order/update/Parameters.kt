package zalberen.com.zalberen.network.request.order.update

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers may fill any subset; the SerializedName keys
 * differ from the property names.
 */
data class Parameters(

    @field:SerializedName("min_value")
    val minValue: Int? = null,

    @field:SerializedName("dps_starlims")
    val dpsStarlims: Int? = null,

    @field:SerializedName("starlims_result")
    val starlimsResult: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("instant_result_code")
    val instantResultCode: String? = null,

    @field:SerializedName("measurement_unit")
    val measurementUnit: Int? = null,

    @field:SerializedName("remarks")
    val remarks: String? = null,

    @field:SerializedName("max_value")
    val maxValue: Int? = null
)
