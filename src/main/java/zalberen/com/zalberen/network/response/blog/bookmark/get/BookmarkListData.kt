package zalberen.com.zalberen.network.response.blog.bookmark.get

import app.meta.JsonName

data class BookmarkListData(
    @JsonName("result")
    val result: List<BookmarkItem?>? = null
)
