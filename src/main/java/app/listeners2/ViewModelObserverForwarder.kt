/*
 * Passes each LiveData value to the owner's handleApiResult, cast to Result2; a value of any other
 * type throws.
 */
package app.listeners2

import base.BaseActivity
import androidx.lifecycle.Observer
import app.network.Result2

class ViewModelObserverForwarder(private val owner: BaseActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        owner.handleApiResult(value as Result2<*>)
    }
}
