package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import app.booktest.SharedReportsFragment
import app.booktest.TheirReportsFragment
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class FamilyConsentViewModel(application: Application): BaseViewModel(application) {

    val resultLiveData = MutableLiveData<Int>()
    var selectedMember: FamilyMember? = null

    var modeLiveData = MutableLiveData<Int>()

    // Mode → fragment: 1 selects TheirReportsFragment, anything else SharedReportsFragment
    init {
        Transformations.a(modeLiveData) { mode ->
            val fragmentLiveData = MutableLiveData<Any>()
            fragmentLiveData.k(
                when (mode) {
                    0 -> SharedReportsFragment()
                    1 -> TheirReportsFragment()
                    else -> SharedReportsFragment()
                }
            )
            fragmentLiveData
        }
    }

    /**
     * Init blocks run in declaration order, so mode is set to 0 after the mapping above.
     */
    init {
        modeLiveData.k(0)
    }

    /**
     * Defaults request page 1 of 20 with flags 1000.
     */
    fun fetchFamilyPage(sessionToken: String? = null, email: String? = null, page: Int = 1, size: Int = 20, flags: Int = 1000): LiveData<Any?> = liveData(Dispatchers.IO, block = FetchPagedLambda(page, size, flags, sessionToken, email))

}
