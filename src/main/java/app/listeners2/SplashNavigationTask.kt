/*
 * A Runnable that decides where the splash screen leads. If goHome or isFirstLaunch is true, it
 * opens the home screen and finishes the splash. Otherwise it logs in as a guest without reset and
 * passes the intent extras on.
 */
package app.listeners2

import android.os.Bundle
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

class SplashNavigationTask(
    private val goHome: Boolean,
    private val isFirstLaunch: Boolean,
    private val activity: SplashScreenActivity,
    private val intentExtras: Bundle?
) : Runnable {
    override fun run() {
        if (goHome) {
            activity.startActivityWithAnim(HomeScreenActivity::class.java)
            activity.finish()
        } else if (isFirstLaunch) {
            activity.startActivityWithAnim(HomeScreenActivity::class.java)
            activity.finish()
        } else {
            // The splash activity is not finished on this path.
            activity.loginAsGuest(reset = false, bundle = intentExtras)
        }
    }
}
