/*
 * Per-customer entry; Gson reads only line_disc, as a nullable string.
 */
package zalberen.com.zalberen.network.response.corporate

import com.google.gson.annotations.SerializedName

data class CustomersItem(
    @field:SerializedName("line_disc") val lineDisc:String?=null
)
