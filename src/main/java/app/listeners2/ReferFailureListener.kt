/*
 * Hides the refer screen's progress shortly after the task fails, with a 250 delay passed to the
 * activity.
 */
package app.listeners2

import com.google.android.gms.tasks.OnFailureListener
import zalberen.com.zalberen.ui.activities.ReferActivity

class ReferFailureListener(
    private val activity: ReferActivity
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        activity.dismissProgressAfter(250L)
    }
}
