package zalberen.com.zalberen.UserAuthentication

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Shared steps of the legacy account tests: driving the looper, the stand-in's OTP log, a fresh account, logging in. */
object LegacyAccountSteps {
    /** Lets the HTTP clients answer (on their threads, posting to the main looper) until [done] holds or 20 s pass. */
    fun pump(done: () -> Boolean): Boolean = zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until(done)

    fun nextStarted(activity: Activity): Intent? {
        var next: Intent? = null
        pump { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** The codes the stand-in printed as sent to [mobile] ("[OTP] code sent to mobile" in its log), oldest first. */
    fun sentOtps(mobile: String): List<String> {
        val logs = listOfNotNull(System.getProperty("javax.net.ssl.trustStore")?.let { File(it).resolveSibling("server.log") }).filter { it.isFile }
        val re = Regex("""\[OTP] (\d+) sent to $mobile\b""")
        return logs.flatMap { f -> f.readLines().mapNotNull { re.find(it)?.groupValues?.get(1) } }
    }

    /** The last code the stand-in printed as sent to [mobile]. */
    fun lastOtp(mobile: String): String? = sentOtps(mobile).lastOrNull()

    fun freshMobile(): String = "8" + (100_000_000L + (Math.random() * 899_999_999).toLong())

    private fun post(path: String, json: String): Int {
        val c = URL("https://myaccount.diagnostics.example$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode.also { c.disconnect() }
    }

    /** A new account on the stand-in (signed up over its API, so the seed users stay as they are); returns its mobile. */
    fun newAccount(password: String = "secret123"): String {
        val mobile = freshMobile()
        check(post("/minerva/signUp/generateOneTimePassword", """{"contact":"$mobile"}""") == 200)
        val otp = lastOtp(mobile)
        check(post("/minerva/signUp/saveNewUser", """{"username":"$mobile","phoneNo":"$mobile","password":"$password","otp":"$otp",
            "firstName":"Meera","lastName":"Iyer","email":"meera@mail.example","gender":"Female","dob":"1991-07-09T00:00:00.000+0530"}""") == 200)
        return mobile
    }

    /** Logs in on the legacy login screen; returns the screen it opens (null when it opens none). */
    fun logIn(mobile: String, password: String, cartDetail: String? = null): Intent? {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity::class.java)
        if (cartDetail != null) intent.putExtra("cart_detail", cartDetail)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        type(login, R.id.edt_mobileNo, mobile)
        type(login, R.id.edt_password, password)
        click(login, R.id.btn_login)
        return nextStarted(login)
    }
}
