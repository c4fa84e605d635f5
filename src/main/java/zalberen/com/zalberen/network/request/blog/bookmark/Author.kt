package zalberen.com.zalberen.network.request.blog.bookmark

import app.meta.JsonName

/**
 * Every field is optional, and the name fields are set independently with none derived from the
 * others.
 */
data class Author(
    @JsonName("name")
    val name: String? = null,
    @JsonName("nickname")
    val nickname: String? = null,
    @JsonName("last_name")
    val lastName: String? = null,
    @JsonName("description")
    val description: String? = null,
    @JsonName("id")
    val id: Int? = null,
    @JsonName("first_name")
    val firstName: String? = null,
    @JsonName("slug")
    val slug: String? = null,
    @JsonName("url")
    val url: String? = null
)
