/*
 * Gson-mapped paging and status fields for response types that extend this open class; each stays
 * null when its key is absent.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("status") val status: Int? = null
    @SerializedName("page") val page: Int? = null
    @SerializedName("size") val size: Int? = null
    @SerializedName("count") val count: Int? = null
    @SerializedName("message") val message: String?=null
}
