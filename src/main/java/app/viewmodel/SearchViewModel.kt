package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import zalberen.paging.CorporateDataSourceFactory

class SearchViewModel(application: Application)
    : CartViewModel2(application) {

    lateinit var searchConfig: bi.d2_2

    var filterEnabled = false

    val searchQuery = MutableLiveData<String>()

    /**
     * Each new query rebuilds the factory and paged list; filterEnabled is read only at that
     * moment, so changing it alone triggers nothing.
     */
    var searchResults = searchQuery.switchMap {

        val factory = CorporateDataSourceFactory(
                events,
                searchQuery.value,
                filterEnabled)

        val looperConfig = o3.i_2.b_2(false, 20, 3, 60)

        o3.f_2(factory, looperConfig).b
    }
}
