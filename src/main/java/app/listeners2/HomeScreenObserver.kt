/*
 * Forwards every emitted value to the home screen's result handler, which requires it to be a
 * Result2.
 */
package app.listeners2

import androidx.lifecycle.Observer
import app.network.Result2
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class HomeScreenObserver(
    private val activity: HomeScreenActivity
) : Observer<Any> {

    override fun onChanged(response: Any) {
        activity.handleApiResult(response as Result2<*>)
    }
}
