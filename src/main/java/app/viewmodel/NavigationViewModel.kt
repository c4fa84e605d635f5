/*
 * Holds navigation and summary text for a flow of screens on top of CartViewModel2. tabIndex
 * starts at -1, and the fragment LiveData starts with BoardRegistration1Fragment.
 */
package app.viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.signup.BoardRegistration1Fragment

class NavigationViewModel(application: Application) : CartViewModel2(application) {
    var tabIndex = -1
    var title: String? = null
    var fromScreen: String = ""
    var labName: String = ""
    var cityName: String = ""
    var patientName: String = ""
    var dateText: String = ""
    var timeText: String = ""
    val fragment = MutableLiveData<Fragment>()
    val showFragment = MutableLiveData<Boolean>()
    var remarks: String = ""

    init {
        // Setting value here needs construction on the main thread, as MutableLiveData.setValue
        // requires.
        fragment.value = BoardRegistration1Fragment()
    }
}
