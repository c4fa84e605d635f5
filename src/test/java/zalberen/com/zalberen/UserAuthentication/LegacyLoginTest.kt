/*
 * Drives the login screen through Robolectric. Each login test builds LoginActivity, fills the
 * mobile and password fields and taps login. It then checks which screen was started next and what
 * PreferenceUtil recorded. The shared logIn helper polls the main looper until a screen starts or
 * a 20-second wall-clock limit passes, because the reply arrives on other threads. Other tests
 * check the password eye toggle and the text of the forgot-password, register and guest-checkout
 * links. They also check that each link opens its screen, and that guest checkout is shown only
 * when the screen is opened from checkout.
 */
package zalberen.com.zalberen.UserAuthentication

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import base.util.PreferenceUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.ForgotPasswordActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.RegisterFirstActivity

/** Job: log in with mobile number and password on the legacy login screen (the backend stand-in answers). */
@RunWith(RobolectricTestRunner::class)
class LegacyLoginTest {
    /**
     * Returns the activity and the first intent it started. A null intent means nothing started
     * before the deadline, so the wrong-password test always waits the full 20 seconds.
     */
    private fun logIn(mobile: String, password: String): Pair<LoginActivity, Intent?> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_mobileNo).setText(mobile)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        tap(activity.findViewById(R.id.btn_login))
        var next: Intent? = null
        // This is a real-time deadline, so the loop ends even if no reply is ever posted back.
        val end = System.currentTimeMillis() + 20_000
        // The HTTP client answers on its own threads and posts back to the main looper.
        while (next == null && System.currentTimeMillis() < end) {
            // idleFor runs whatever the network threads have posted and moves the looper clock 200
            // ms. The real sleep below gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            // nextStartedActivity removes the intent it returns, so it is read once per pass and
            // the loop stops as soon as one is found.
            next = shadowOf(activity).nextStartedActivity
        }
        return activity to next
    }

    @Test
    fun rightPasswordStoresTheSessionAndOpensHome() {
        val (activity, next) = logIn("9000000001", "secret123")
        // Success needs all three: MainActivity started, a non-blank token and the login flag set.
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertFalse(PreferenceUtil.getToken(activity).isNullOrBlank())
        assertEquals(true, PreferenceUtil.getLoginStatus(activity))
    }

    @Test
    fun wrongPasswordStaysLoggedOut() {
        val (activity, next) = logIn("9000000001", "wrong-password")
        // Null means no screen started during the whole wait.
        assertNull(next)
        assertFalse(PreferenceUtil.getLoginStatus(activity))
    }

    @Test
    fun loginKeepsNoPlainPasswordInThePreferencesFile() {
        val (activity, next) = logIn("9000000001", "secret123")
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // Reads every entry of the preferences file PreferenceUtil uses, and none may equal the
        // typed password.
        val plain = activity.getSharedPreferences(PreferenceUtil.PREFERENCE_NAME, Context.MODE_PRIVATE).all
        assertFalse(plain.values.any { it == "secret123" })
    }

    @Test
    fun eyeShowsAndHidesThePassword() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val password = login.findViewById<EditText>(R.id.edt_password).apply { setText("secret123") }
        tap(login.findViewById(R.id.iv_showpsd))
        // The first tap switches to the visible-password variation. The second tap restores text
        // class plus password variation, so the eye alternates.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.inputType)
        tap(login.findViewById(R.id.iv_showpsd))
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun linksShowTheirWordsAndOpenTheirScreens() {
        // as checkout opens it for a logged-out user (the only place it offers guest checkout)
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("cart_detail", "booking_preview")
        // The "booking_preview" value of "cart_detail" is the case that shows the guest-checkout
        // link.
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // Checks a link's text against its string resource and that it is shown before it is
        // clicked, so a relabelled or hidden link fails here.
        fun link(id: Int, words: Int): TextView = login.findViewById<TextView>(id).also {
            assertEquals(login.getString(words), it.text.toString()); assertTrue(it.isShown)
        }
        // Takes the next started intent, checks its class and builds that screen from it, so the
        // target's setup must also succeed.
        fun <T : android.app.Activity> opens(screen: Class<T>) = shadowOf(login).nextStartedActivity.let {
            assertEquals(screen.name, it?.component?.className); Robolectric.buildActivity(screen, it).setup()
        }
        link(R.id.tv_forgot_password, R.string.forgot_psd).performClick()
        opens(ForgotPasswordActivity::class.java)
        tap(link(R.id.tv_register, R.string.register_title))
        opens(RegisterFirstActivity::class.java)
        // Guest checkout starts no screen: it sets the guest flag in preferences and finishes the
        // login screen.
        link(R.id.tv_guestcheckout, R.string.guestcheckout).performClick()
        assertTrue(PreferenceUtil.getGuestCheckout(login))
        assertTrue(login.isFinishing)
        // from My account it offers no guest checkout
        val account = Robolectric.buildActivity(LoginActivity::class.java, Intent(intent).putExtra("cart_detail", "MY Account")).setup().get()
        // Copies the intent but overwrites "cart_detail" with "MY Account", and the guest link
        // must then be hidden.
        assertFalse(account.findViewById<View>(R.id.tv_guestcheckout).isShown)
    }
}
