/*
 * Runs a one-result search at the given coordinates on the view model's search engine, inside a
 * timeout read from the view model; results go to MapCallbacks built on that view model.
 */
package app.viewmodel

import app.maps.MapCallbacks
import com.here.sdk.core.GeoCoordinates
import kotlinx.coroutines.withTimeout
import zalberen.com.zalberen.viewmodel.AddressViewModel

class AddressSearchTimeoutAction(
    private val viewModel: AddressViewModel,
    private val geoCoordinates: GeoCoordinates
) {
    /**
     * If the timeout elapses, withTimeout throws TimeoutCancellationException to the caller.
     */
    suspend operator fun invoke() {
        val timeout = viewModel.searchTimeoutMillis
        val searchAction = AddressSearchAction(geoCoordinates, viewModel)

        // withTimeout fails at once when the timeout is not positive
        withTimeout(timeout) { searchAction() }
    }

    class AddressSearchAction(
        private val geoCoordinates: GeoCoordinates,
        private val viewModel: AddressViewModel
    ) {
        suspend operator fun invoke() {
            // Set before the search starts; this action never resets it.
            viewModel.isLoading.value = true

            val engine = viewModel.searchEngine
            val options = viewModel.searchOptions
            options.maxItems = 1

            // The returned task is kept on the view model.
            viewModel.searchTask = engine.search(
                geoCoordinates,
                options,
                MapCallbacks(viewModel)
            )
        }
    }
}
