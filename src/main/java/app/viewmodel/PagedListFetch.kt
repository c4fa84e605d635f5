/*
 * Loads one page of blog entries via BlogRepository, emitting Loading and then the result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.BlogRepository
import app.network.Result2

class PagedListFetch(private val pageNo: Int, private val pageSize: Int) {


    suspend fun fetch(liveDataScope: LiveDataScope<Result2<Any?>>) {
        liveDataScope.emit(Result2.Loading(null))
        // The category argument is fixed at -1 for every page.
        val output = BlogRepository.getBlogListByCategory(pageNo, pageSize, -1)
        liveDataScope.emit(output)
    }
}
