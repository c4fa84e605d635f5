/*
 * Adapts a Blog callback so each blog reaches the owner's onBlogClick.
 */
package app.ui

import kotlin.Unit
import zalberen.com.zalberen.network.response.blog.bloglist.Blog

class BlogClickForwarder(private val owner: BlogSectionAdapter) : Function1<Blog, Unit> {
    override fun invoke(blog: Blog) {
        owner.onBlogClick(blog)
    }
}
