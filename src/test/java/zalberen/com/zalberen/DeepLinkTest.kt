/*
 * Opens the app with a browsable link and follows it from SplashScreenActivity to
 * HomeScreenActivity and on to NotSureForTestActivity. It runs under DeviceRunner, so the
 * in-memory AndroidKeyStore used by SecurePreferences is in place, and under the StackStarts
 * shadow, so activities the app starts as a task stack are recorded like single starts. Each
 * screen is built by hand from the intent the previous one started, since Robolectric does not
 * launch them.
 */
package zalberen.com.zalberen

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import app.helpers.SecurePreferences
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

/** Job: a link the app is opened with reaches its screen (splash, DeepLinkHandler, the home's dispatch). */
@RunWith(DeviceRunner::class)
@Config(shadows = [DeepLinkTest.StackStarts::class])
class DeepLinkTest {
    @Test
    fun prescriptionLinkOpensTheNotSureForTestForm() {
        val app = RuntimeEnvironment.getApplication()
        // This test does not call AppStarter.start, so no manifest provider runs and Firebase is
        // set up here by hand.
        FirebaseApp.initializeApp(app)
        // The login flag is written to the encrypted store so the splash sees a logged-in user.
        SecurePreferences.getLogin().putBoolean("isUserLoggedIn", true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/upload_prescription")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Confirms that the manifest's intent filters send this link to the splash screen.
        assertEquals(SplashScreenActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup().get()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        LegacyDrive.until { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, next).setup().get()
        // The home screen dispatches the link while it is created, with no further input.
        assertEquals(NotSureForTestActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    /** A device starts a task stack (TaskStackBuilder) as its activities; Robolectric drops it, so record them as started. */
    @Implements(Instrumentation::class)
    class StackStarts : ShadowInstrumentation() {
        @Implementation
        fun execStartActivitiesAsUser(who: Context, thread: IBinder?, token: IBinder?, target: Activity?, intents: Array<Intent>, options: Bundle?, userId: Int): Int {
            // Each intent of the stack is passed on, in order, as a plain start with request code
            // -1, so the shadow records it as started.
            intents.forEach { execStartActivity(who, thread, token, target, it, -1, options) }
            // 0 is returned as the start result for the whole stack.
            return 0
        }
    }
}
