package zalberen.com.zalberen.network.response.prescription.history

import app.meta.b_2

/**
 * Every field has a null default, so any subset of arguments builds an instance.
 */
data class Data(
    @field:b_2("result")
    val result: List<PrescriptionItem>? = null,

    @field:b_2("size")
    val size: Int?         = null,

    @field:b_2("count")
    val count: Int?        = null,

    @field:b_2("page")
    val page : Int?        = null
)
