package zalberen.com.zalberen.network.response

import app.meta.JsonName

/**
 * Every field defaults to null; open so other responses inherit these.
 */
open class BaseResponse {
    @JsonName("status") val status: Int? = null
    @JsonName("page") val page: Int? = null
    @JsonName("size") val size: Int? = null
    @JsonName("count") val count: Int? = null
    @JsonName("message") val message: String?=null
}
