/*
 * Turns each new search query into a paged list of results: setting searchQuery rebuilds a data
 * source factory and the paged-list LiveData that searchResults exposes.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Job
import zalberen.paging.CorporateDataSourceFactory
import app.ui.GlobalSearchAdapter
import zalberen.com.zalberen.models.GlobalSearchItem

class SearchViewModel(application: Application)
    : CartViewModel2(application) {

    lateinit var searchConfig: Job

    var filterEnabled = false

    val searchQuery = MutableLiveData<String>()

    /**
     * switchMap drops the previous query's list; the factory reads searchQuery.value and
     * filterEnabled at that moment, so set filterEnabled before posting a query.
     */
    var searchResults = searchQuery.switchMap {

        val factory = CorporateDataSourceFactory(
                events,
                searchQuery.value,
                filterEnabled)

        // Pages hold 20 items, the first load asks for 60, and the next page is fetched within 3
        // items of the end; placeholders are off.
        val looperConfig = PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20)
            .setPrefetchDistance(3).setInitialLoadSizeHint(60).build()

        LivePagedListBuilder(factory, looperConfig).build()
    }

    /** The search screen's sections (tests, recommended tests, test centres), in the order shown. */
    val searchItems = ArrayList<GlobalSearchItem>()

    /** Shows searchItems; it keeps the child adapters of each section. */
    val searchAdapter = GlobalSearchAdapter()
}
