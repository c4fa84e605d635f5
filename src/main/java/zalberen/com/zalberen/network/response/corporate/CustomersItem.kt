package zalberen.com.zalberen.network.response.corporate

import app.meta.JsonName

/**
 * lineDisc is kept as a nullable string and defaults to null.
 */
data class CustomersItem(
    @field:JsonName("line_disc") val lineDisc:String?=null
)
