/*
 * Emits Loading into a LiveData builder scope, then the result of BlogRepository.deleteBookmark
 * called with query and -1.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.BlogRepository
import app.network.Result2 as Result

class SearchByQuery(val query: String) {

    suspend operator fun invoke(context: LiveDataScope<Any>) {
        context.emit(Result.Loading<Nothing>(null))
        context.emit(BlogRepository.deleteBookmark(query,-1))
    }

}
