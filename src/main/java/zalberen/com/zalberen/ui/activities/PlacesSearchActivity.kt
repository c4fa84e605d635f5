/*
 * A search screen for places. Text typed in the search box goes to PlacesSearchTextWatcher. The
 * AddressViewModel's place list, suggestions, errors and loading flag are each observed by a
 * listener that receives this activity. Results are shown through placesAdapter, and a tapped item
 * goes to PlaceSelectedCallback. geoCoordinates comes from the intent and is kept as a public
 * field.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.here.sdk.core.GeoCoordinates
import com.here.sdk.search.Place

import app.ui.MixedItemAdapter
import databinding.ActivityPlacesSearchBinding
import ui.BaseSearchActivity
import app.listeners2.PlaceSelectedCallback
import app.listeners2.PlacesListSubmitLambda
import app.listeners2.PlacesSearchErrorCallback
import app.listeners2.PlacesSearchSuggestionsLambda
import app.listeners2.PlacesSearchTextWatcher
import app.listeners2.ProgressVisibilityHandler

import zalberen.com.zalberen.viewmodel.AddressViewModel

class PlacesSearchActivity : BaseSearchActivity() {

    lateinit var viewModel: AddressViewModel
    lateinit var viewBinding: ActivityPlacesSearchBinding

    /**
     * Created along with the activity, so it already exists when the observers registered in
     * onCreate deliver results. It is attached to the list only after those observers are set up.
     */
    val placesAdapter = MixedItemAdapter<Place>()
    var geoCoordinates: GeoCoordinates? = null


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPlacesSearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewModel = ViewModelProvider(this)[AddressViewModel::class.java]
        // Set only when the intent carries the extra. If parsing gives null, the coordinates 0.0,
        // 0.0 are used instead, so an extra that is present but unparsable still yields a value.
        intent.extras?.getString("geoCoordinates")?.run {
            geoCoordinates =
                GeoCoordinates.fromString(this) ?: GeoCoordinates(0.0, 0.0)
        }
        viewModel.placeList.observe(this, PlacesListSubmitLambda(this))
        viewModel.suggestionList.observe(this, PlacesSearchSuggestionsLambda(this))
        viewModel.searchError.observe(this, PlacesSearchErrorCallback(this))
        viewModel.isLoading.observe(this, ProgressVisibilityHandler(this))

        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        viewBinding.ivClear.setOnClickListener {
            // Clearing the text is itself a text change, so the search watcher hears it as well.
            viewBinding.edtSearch.text?.clear()
        }
        viewBinding.edtSearch.addTextChangedListener(PlacesSearchTextWatcher(this))
        viewBinding.edtSearch.requestFocus()
        viewBinding.rvPlaces.adapter = placesAdapter
        placesAdapter.onItemClick = PlaceSelectedCallback(this)
        placesAdapter.onItemClick = PlaceSelectedCallback(this)
    }
}
