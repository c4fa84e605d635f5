package zalberen.com.zalberen.network.response.addons

import app.meta.JsonName
import zalberen.com.zalberen.network.response.BaseResponse

/**
 * data defaults to null when absent, so check it before reading rows.
 */
data class TestAddOnsResponse(
    @JsonName("data")
    val data: TestAddOnsData? = null
):BaseResponse()
