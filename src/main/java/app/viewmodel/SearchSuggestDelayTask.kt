/*
 * Produces address suggestions after a one-second wait. For an empty query it clears the
 * suggestion list, loading flag and error on the address view model. Otherwise it sets loading and
 * starts a suggestion search around the given coordinates, using the view model's engine and
 * options. Results arrive through AddressSuggestCallback, which gets the view model.
 */
package app.viewmodel

import com.here.sdk.core.GeoCoordinates
import com.here.sdk.search.SearchEngine
import com.here.sdk.search.SearchOptions
import com.here.sdk.search.TextQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import zalberen.com.zalberen.viewmodel.AddressViewModel
import search.AddressSuggestCallback

class SearchSuggestDelayTask(
    val viewModel: AddressViewModel,
    val query: String,
    val location: GeoCoordinates
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits one second before asking the search engine for suggestions.
        delay(1000L)
        // If the coroutine is cancelled during the delay, nothing is posted; an empty query never
        // reaches the engine.
        if (query.isEmpty()) {
            viewModel.suggestionList.postValue(emptyList())
            viewModel.isLoading.postValue(false)
            viewModel.searchError.postValue(null)
            return
        }
        viewModel.isLoading.postValue(true)
        val engine: SearchEngine = viewModel.searchEngine
        val textQuery = TextQuery(query, TextQuery.Area(location))
        val options: SearchOptions = viewModel.searchOptions
        // The handle returned by suggest replaces the view model's previous searchTask.
        viewModel.searchTask = engine.suggest(textQuery, options, AddressSuggestCallback(viewModel))
    }
}
