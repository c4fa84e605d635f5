package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

/**
 * results defaults to null rather than an empty list, so a missing key and an empty array differ.
 */
data class LocalityMatrixResponse(

        @field:JsonName("plus_code")
        val plusCode: PlusCode? = null,

        @field:JsonName("results")
        val results: List<ResultsItem>? = null,

        @field:JsonName("status")
        val status: String? = null
) {

    override fun toString() =
            "LocalityMatrixResponse(" +
                    "plusCode=" + plusCode +
                    ", results=" + results +
                    ", status=" + status +
                    ")"
}
