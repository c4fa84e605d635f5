package zalberen.com.zalberen.network.response.blog.categorylist

import app.meta.JsonName

/**
 * isSelected alone is mutable, lacks a JsonName and starts false; it still affects equals.
 */
data class BlogCategoryItem(

    @field:JsonName("parent")
    val parent: Int? = null,

    @field:JsonName("description")
    val description: String? = null,

    @field:JsonName("id")
    val id: Int? = null,

    @field:JsonName("post_count")
    val postCount: Int? = null,

    @field:JsonName("title")
    val title: String? = null,

    @field:JsonName("slug")
    val slug: String? = null,

    var isSelected:Boolean = false
)
