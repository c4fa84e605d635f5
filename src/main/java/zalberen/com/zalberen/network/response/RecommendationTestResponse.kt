/*
 * Gson model of a reply whose payload is the Data type from the tests package, alongside a message
 * and an integer status; any key missing from the JSON stays null.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.tests.Data

data class RecommendationTestResponse(

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int? = null
)
