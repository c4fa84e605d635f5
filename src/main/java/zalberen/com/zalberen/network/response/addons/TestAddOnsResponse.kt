/*
 * Carries an add-on page under the "data" key, together with the BaseResponse fields.
 */
package zalberen.com.zalberen.network.response.addons

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.BaseResponse

/**
 * data stays null when the JSON has no "data" key.
 */
data class TestAddOnsResponse(
    @SerializedName("data")
    val data: TestAddOnsData? = null
):BaseResponse()
