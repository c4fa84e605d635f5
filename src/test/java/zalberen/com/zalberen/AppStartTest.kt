package zalberen.com.zalberen

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A fresh install opens the home after the automatic guest login, or the login screen when the login fails. The
     * request signing key is hidden text whose key is not in the tree, so ApiManager cannot start: the guest login
     * then stops on the splash with that failure, and nothing earlier may fail.
     */
    @Test
    fun launcherReachesHomeOrLogin() {
        val screen = AppStarter.start()
        if (screen is SplashScreenActivity) {
            val causes = AppStarter.uncaught.flatMap { generateSequence(it) { e -> e.cause }.toList() }
            assertTrue("splash stopped by ${AppStarter.uncaught}", causes.any { e ->
                e is java.security.GeneralSecurityException && e.stackTrace.any { it.className == "app.network.ApiManager" }
            })
        } else {
            assertTrue("reached $screen", screen is HomeScreenActivity || screen is LoginWithPassword)
            if (screen is HomeScreenActivity) assertTrue(AppStarter.visibleTexts(screen).isNotEmpty())
        }
    }
}
