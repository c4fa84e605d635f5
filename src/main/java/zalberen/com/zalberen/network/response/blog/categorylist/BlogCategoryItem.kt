package zalberen.com.zalberen.network.response.blog.categorylist

import com.google.gson.annotations.SerializedName

/**
 * isSelected alone is mutable, lacks a SerializedName and starts false; it still affects equals.
 */
data class BlogCategoryItem(

    @field:SerializedName("parent")
    val parent: Int? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("post_count")
    val postCount: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("slug")
    val slug: String? = null,

    var isSelected:Boolean = false
)
