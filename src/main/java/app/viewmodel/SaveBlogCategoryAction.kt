/*
 * Saves the selected blog categories, emitting an untagged Loading and then the repository result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.BlogRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.blog.SaveBlogCategoryRequest

class SaveBlogCategoryAction(
    private val request: SaveBlogCategoryRequest
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>): Unit = with(scope) {
        emit(Result2.Loading(null))
        // This action takes no request code, so -1 is passed.
        emit(BlogRepository.saveSelectedCategoryList(request, requestCode = -1))
    }
}
