package app.listeners2

import androidx.lifecycle.Observer
import app.network.Result2
import base.BaseActivity

/**
 * Hands every emitted Result2 to the activity's API result handling (loading, success by request
 * code, errors).
 */
class ActivityObserver(private val activity: BaseActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        activity.handleApiResult(value as Result2<*>)
    }
}
