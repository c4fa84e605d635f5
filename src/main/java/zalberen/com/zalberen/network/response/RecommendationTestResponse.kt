package zalberen.com.zalberen.network.response

import app.meta.JsonName
import zalberen.com.zalberen.network.response.tests.Data

/**
 * Data here is the tests package type, picked by the explicit import.
 */
data class RecommendationTestResponse(

    @JsonName("data")
    val data: Data? = null,

    @JsonName("message")
    val message: String? = null,

    @JsonName("status")
    val status: Int? = null
)
