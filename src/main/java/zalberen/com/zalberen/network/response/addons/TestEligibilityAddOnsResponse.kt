/*
 * Carries patient eligibility data under "data", together with the BaseResponse fields.
 */
package zalberen.com.zalberen.network.response.addons

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.BaseResponse

/**
 * Null data means there are no add-ons to convert.
 */
data class TestEligibilityAddOnsResponse(
    @SerializedName("data")
    val data: TestAddOnsEligibilityData? = null
):BaseResponse()
