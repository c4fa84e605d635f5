/*
 * Runs SearchSuggestDelayTask under a timeout read from the view model's searchTimeoutMillis. For
 * example, a timeout of 800 ms always expires inside the one-second delay, so withTimeout throws
 * before any search starts.
 */
package app.viewmodel

import com.here.sdk.core.GeoCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import zalberen.com.zalberen.viewmodel.AddressViewModel

class SearchSuggestTask(
    val viewModel: AddressViewModel,
    val query: String,
    val location: GeoCoordinates
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withTimeout(
            viewModel.searchTimeoutMillis,
            SearchSuggestDelayTask(viewModel, query, location)
        )
    }
}
