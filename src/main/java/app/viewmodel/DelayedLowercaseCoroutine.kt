/*
 * Posts a loading event, waits one second, then posts the trimmed query, lowercased in the English
 * locale, as the search query.
 */
package app.viewmodel

import app.network.Result2 as Result
import java.util.Locale
import kotlinx.coroutines.delay

suspend fun delayedLowercaseCoroutine(viewModel: SearchViewModel, query: String) {
        viewModel.events.postValue(Result.Loading<Nothing>(0x7D9))
        delay(1000)
        val clean = query.trim()
        // A fixed English locale keeps the lowercasing the same whatever the device locale is.
        viewModel.searchQuery.postValue(clean.lowercase(Locale.ENGLISH))
    }
