package zalberen.com.zalberen.UserAuthentication

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import base.util.PreferenceUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Job: log in with mobile number and password on the legacy login screen (the backend stand-in answers). */
@RunWith(RobolectricTestRunner::class)
class LegacyLoginTest {
    private fun logIn(mobile: String, password: String): Pair<LoginActivity, Intent?> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_mobileNo).setText(mobile)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 20_000
        // The HTTP client answers on its own threads and posts back to the main looper.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            next = shadowOf(activity).nextStartedActivity
        }
        return activity to next
    }

    @Test
    fun rightPasswordStoresTheSessionAndOpensHome() {
        val (activity, next) = logIn("9000000001", "secret123")
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertFalse(PreferenceUtil.getToken(activity).isNullOrBlank())
        assertEquals(true, PreferenceUtil.getLoginStatus(activity))
    }

    @Test
    fun wrongPasswordStaysLoggedOut() {
        val (activity, next) = logIn("9000000001", "wrong-password")
        assertNull(next)
        assertFalse(PreferenceUtil.getLoginStatus(activity))
    }
}
