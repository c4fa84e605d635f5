package zalberen.com.zalberen

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** A fresh install opens the home after the automatic guest login, or the login screen when no server answers it. */
    @Test
    fun launcherReachesHomeOrLogin() {
        val screen = AppStarter.start()
        assertTrue("reached $screen", screen is HomeScreenActivity || screen is LoginWithPassword)
        if (screen is HomeScreenActivity) assertTrue(AppStarter.visibleTexts(screen).isNotEmpty())
    }
}
