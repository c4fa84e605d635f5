package zalberen.com.zalberen.network.request.order.update

import app.meta.b_2

/**
 * Unlike its siblings this class is not Parcelable, and both fields default to null.
 */
data class DocumentsItem(
        @b_2("path")
        val path: String? = null,
        @b_2("name")
        val name: String? = null
)
