package app.listeners2

import zalberen.com.zalberen.ui.activities.SplashScreenActivity

/** Button handler of the rooted-device dialog: closes the splash, so the app does not start. */
class SplashFinishAction(private val activity: SplashScreenActivity) : (Int) -> Unit {
    override fun invoke(which: Int) {
        activity.finish()
    }
}
