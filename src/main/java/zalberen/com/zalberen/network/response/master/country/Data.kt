/*
 * One page of country results as Gson reads it: the result list plus the size, count and page
 * numbers, each nullable.
 */
package zalberen.com.zalberen.network.response.master.country

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("result")
    val result: List<CountryItem>? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("page")
    val page: Int? = null
)
