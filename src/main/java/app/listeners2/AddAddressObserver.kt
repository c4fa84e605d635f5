package app.listeners2

import androidx.lifecycle.Observer
import app.network.Result2
import zalberen.com.zalberen.ui.activities.AddAddressActivity

/**
 * Hands each result of an address save or update to the add-address screen's result handling.
 */
class AddAddressObserver(private val activity: AddAddressActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        activity.handleResult(value as Result2<*>)
    }
}
