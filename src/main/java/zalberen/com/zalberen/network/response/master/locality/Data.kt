/*
 * One page of locality results as Gson reads it: the result list plus the size, count and page
 * numbers, each nullable.
 */
package zalberen.com.zalberen.network.response.master.locality

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("result")
    val result: List<LocalityItem>? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("page")
    val page: Int? = null
)
