/*
 * Exposes one page of a lab search as a LiveData whose block runs on the IO dispatcher once it
 * gains an active observer.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.Result2
import app.ui.LabAdapter
import kotlinx.coroutines.Dispatchers

class FamilyConsentHolderViewModel : ViewModel() {
    lateinit var repository: LabAdapter

    /** One page of labs around the city's coordinates. */
    fun loadLab(latitude: String?, longitude: String?, city: String?, state: String?, page: Int, pageSize: Int) =
        liveData<Result2<Any?>>(Dispatchers.IO) {
            // Page and page size are passed through unchanged as named arguments.
            SearchLabs(latitude, longitude, city, state, page = page, pageSize = pageSize)
        }
}
