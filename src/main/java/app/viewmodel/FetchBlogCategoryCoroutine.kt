/*
 * Gives liveData observers a loading state, then the blog repository's category list.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<app.network.Result2<Any>>.FetchBlogCategoryCoroutine() {
    emit(app.network.Result2.loading(null))
    emit(app.api.BlogRepository.getCategoryList(-1))

}
