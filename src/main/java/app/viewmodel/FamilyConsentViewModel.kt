/*
 * Keeps a report mode and maps each mode change to a fresh report fragment, and also builds paged
 * family fetches.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.booktest.SharedReportsFragment
import app.booktest.TheirReportsFragment
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class FamilyConsentViewModel(application: Application): CartViewModel2(application) {

    val resultLiveData = MutableLiveData<Int>()
    var selectedMember: FamilyMember? = null

    var modeLiveData = MutableLiveData<Int>()

    // Mode → fragment: 1 selects TheirReportsFragment, anything else SharedReportsFragment
    val fragmentLive: LiveData<Any>

    /**
     * Init blocks run in declaration order, so fragmentLive is assigned here before the mode is
     * first set below.
     */
    init {
        // Each new mode builds a new fragment and a new MutableLiveData, and switchMap follows
        // only the latest one.
        fragmentLive = modeLiveData.switchMap { mode ->
            val fragmentLiveData = MutableLiveData<Any>()
            fragmentLiveData.setValue(
                when (mode) {
                    0 -> SharedReportsFragment()
                    1 -> TheirReportsFragment()
                    else -> SharedReportsFragment()
                }
            )
            fragmentLiveData
        }
    }

    init {
        // setValue must run on the main thread, so this ViewModel has to be created there.
        modeLiveData.setValue(0)
    }

    /**
     * The defaults are page 1, size 20 and code 1000; FetchPagedLambda takes page, size and code
     * first, ahead of advisor and patientId.
     */
    fun fetchFamilyPage(advisor: String? = null, patientId: String? = null, page: Int = 1, size: Int = 20, responseCode: Int = 1000): LiveData<Any?> = liveData(Dispatchers.IO, block = FetchPagedLambda(page, size, responseCode, advisor, patientId))

}
