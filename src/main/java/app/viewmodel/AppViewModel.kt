package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.Result2
import kotlinx.coroutines.Dispatchers

/**
 * Declares no state; all behaviour comes from the ViewModel base class.
 */
class AppViewModel : ViewModel() {

    /** Whether the logged-in patient may change the password; the answer carries requestCode. */
    fun load(requestCode: Int) = liveData<Result2<*>>(Dispatchers.IO) { SlotCountLoader(requestCode).load(this) }
}
