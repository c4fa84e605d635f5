/*
 * Pairs one blog category header with the blogs listed under it; either part may be null.
 */
package zalberen.com.zalberen.models

import zalberen.com.zalberen.network.response.blog.bloglist.Blog
import zalberen.com.zalberen.network.response.blog.bloglist.Category

data class BlogItem(
    var headerInfo: Category?,
    var blogList: List<Blog>?
)
