package zalberen.com.zalberen.network.response.blog

import app.meta.JsonName

/**
 * Same fields as BlogPrefsCategoriesItem but not Parcelable; used by Data.
 */
data class CategoriesItem(
        @JsonName("parent")
        val parent: Int? = null,
        @JsonName("id")
        val id: Int? = null,
        @JsonName("title")
        val title: String? = null,
        @JsonName("slug")
        val slug: String? = null)
