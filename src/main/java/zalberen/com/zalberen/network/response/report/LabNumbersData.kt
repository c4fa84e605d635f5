package zalberen.com.zalberen.network.response.report

import com.google.gson.annotations.SerializedName

/**
 * One page of lab numbers: the rows, the page number and the total count over all pages.
 */
data class LabNumbersData(
    @SerializedName("result")
    val result: List<LabNumbersItem>? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("count")
    val count: Int? = null
)
