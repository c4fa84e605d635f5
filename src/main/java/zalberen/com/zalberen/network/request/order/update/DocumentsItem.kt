package zalberen.com.zalberen.network.request.order.update

import app.meta.JsonName

/**
 * Unlike its siblings this class is not Parcelable, and both fields default to null.
 */
data class DocumentsItem(
        @JsonName("path")
        val path: String? = null,
        @JsonName("name")
        val name: String? = null
)
