/*
 * Top-level envelope of the test-list response: a status code, a message and the payload under
 * data.
 */
package zalberen.com.zalberen.network.response.tests

import com.google.gson.annotations.SerializedName

data class TestListResponse(
    @field:SerializedName("data")
    val data: Data? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: Int? = null
)
