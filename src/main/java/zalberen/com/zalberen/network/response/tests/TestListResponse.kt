package zalberen.com.zalberen.network.response.tests

import app.meta.JsonName

/**
 * This class is not Parcelable, unlike the wallet response. Data here resolves to this package's
 * class.
 */
data class TestListResponse(
    @field:JsonName("data")
    val data: Data? = null,
    @field:JsonName("message")
    val message: String? = null,
    @field:JsonName("status")
    val status: Int? = null
)
