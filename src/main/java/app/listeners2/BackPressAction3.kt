/*
 * Routes the back action through the activity's back-press dispatcher, so registered callbacks
 * decide.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.WhatsNewActivity

class BackPressAction3(val activity: WhatsNewActivity) : () -> Unit {

    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()

    }
}
