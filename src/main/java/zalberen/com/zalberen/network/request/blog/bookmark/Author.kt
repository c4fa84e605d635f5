package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.b_2

/**
 * Every field is optional, and the name fields are set independently with none derived from the
 * others.
 */
data class Author(
    @b_2("name")
    val name: String? = null,
    @b_2("nickname")
    val nickname: String? = null,
    @b_2("last_name")
    val lastName: String? = null,
    @b_2("description")
    val description: String? = null,
    @b_2("id")
    val id: Int? = null,
    @b_2("first_name")
    val firstName: String? = null,
    @b_2("slug")
    val slug: String? = null,
    @b_2("url")
    val url: String? = null
)
