/*
 * Calls the activity's handleRedirect only when the received code is 0; any other code is ignored.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity

class VisitLabDetailsRetryHandler(private val activity: VisitLabDetailsActivity) : (Int) -> Unit {
    override fun invoke(retryCode: Int) {
        if (retryCode == 0) {
            activity.handleRedirect()
        }
    }
}
