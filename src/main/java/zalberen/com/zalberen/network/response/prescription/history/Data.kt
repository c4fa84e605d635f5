package zalberen.com.zalberen.network.response.prescription.history

import app.meta.JsonName

/**
 * Every field has a null default, so any subset of arguments builds an instance.
 */
data class Data(
    @field:JsonName("result")
    val result: List<PrescriptionItem>? = null,

    @field:JsonName("size")
    val size: Int?         = null,

    @field:JsonName("count")
    val count: Int?        = null,

    @field:JsonName("page")
    val page : Int?        = null
)
