/*
 * Builds a LiveData block that emits an untagged Loading, then the bookmark list fetched with -1.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.BlogRepository
import app.network.Result2

class FetchLatestAction() {
    suspend operator fun invoke(): suspend LiveDataScope<Any>.() -> Unit = {
        emit(Result2.Loading<Nothing>(null))
        val result = BlogRepository.getBookmarkList(-1)
        emit(result)
    }
}
