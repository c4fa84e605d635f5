package search

import com.here.sdk.search.SearchError
import com.here.sdk.search.SuggestCallback
import com.here.sdk.search.Suggestion
import zalberen.com.zalberen.viewmodel.AddressViewModel

/** Hands the address search suggestions (or the error) to the view model and ends its loading. */
class AddressSuggestCallback(private val viewModel: AddressViewModel) : SuggestCallback {
    override fun onSuggestCompleted(searchError: SearchError?, suggestions: List<Suggestion>?) {
        viewModel.suggestionList.postValue(suggestions)
        viewModel.searchError.postValue(searchError)
        viewModel.isLoading.postValue(false)
    }
}
