package zalberen.com.zalberen.network.response.addons

import app.meta.JsonName
import zalberen.com.zalberen.network.response.BaseResponse

/**
 * data defaults to null when absent, so check it before converting.
 */
data class TestEligibilityAddOnsResponse(
    @JsonName("data")
    val data: TestAddOnsEligibilityData? = null
):BaseResponse()
