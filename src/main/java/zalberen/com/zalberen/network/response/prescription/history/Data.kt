/*
 * Holds the Gson-parsed data object: a list of PrescriptionItem entries plus size, count and page
 * numbers. Each field is null when the JSON omits it.
 */
package zalberen.com.zalberen.network.response.prescription.history

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("result")
    val result: List<PrescriptionItem>? = null,

    @field:SerializedName("size")
    val size: Int?         = null,

    @field:SerializedName("count")
    val count: Int?        = null,

    @field:SerializedName("page")
    val page : Int?        = null
)
