/*
 * Top-level Gson model of a locality lookup reply, holding a plus code, a list of results and a
 * status string.
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

data class LocalityMatrixResponse(

        @field:SerializedName("plus_code")
        val plusCode: PlusCode? = null,

        @field:SerializedName("results")
        val results: List<ResultsItem>? = null,

        @field:SerializedName("status")
        val status: String? = null
) {

    /**
     * The results list prints through List.toString, which calls each item's own toString.
     */
    override fun toString() =
            "LocalityMatrixResponse(" +
                    "plusCode=" + plusCode +
                    ", results=" + results +
                    ", status=" + status +
                    ")"
}
