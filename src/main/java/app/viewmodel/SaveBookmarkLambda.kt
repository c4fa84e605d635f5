/*
 * Saves a blog bookmark as a suspend LiveDataScope block, emitting a Loading marker and then
 * BlogRepository.saveBookmark's result, called with a fixed request code of -1.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.BlogRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.blog.bookmark.SaveBlogBookmarkRequest

class SaveBookmarkLambda(
    private val request: SaveBlogBookmarkRequest
) : suspend (LiveDataScope<Any?>) -> Unit {
    public override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = BlogRepository.saveBookmark(request, -1)
        scope.emit(result)
    }
}
