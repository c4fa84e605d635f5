/*
 * Pairs a document's path and name for Gson; both may be null.
 */
package zalberen.com.zalberen.network.request.order.update

import com.google.gson.annotations.SerializedName

data class DocumentsItem(
        @SerializedName("path")
        val path: String? = null,
        @SerializedName("name")
        val name: String? = null
)
