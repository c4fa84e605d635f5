package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import base.util.PreferenceUtil
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Test-side driving for the legacy screens: looper pumping, the legacy login, and server arrangements. */
object LegacyDrive {
    /** Drives the main looper (the HTTP clients answer on their own threads) until [done] holds or 20 s pass. */
    fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Signs the seed user in through the legacy login screen (as "My Orders" does), leaving its session in preferences. */
    fun logIn(mobile: String = "9000000001", password: String = "secret123") {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("cart_detail", "My Orders")).setup().get()
        login.findViewById<EditText>(R.id.edt_mobileNo).setText(mobile)
        login.findViewById<EditText>(R.id.edt_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        check(until { PreferenceUtil.getLoginStatus(login) && PreferenceUtil.getUserId(login).isNotBlank() }) { "legacy login did not finish" }
    }

    /**
     * Starts the Facebook SDK from the manifest's provider, as the process start does on a device (Robolectric starts no providers).
     * Each test is a new process: the SDK a previous test started (it keeps that test's Application) starts again.
     */
    fun startFacebookSdk() {
        val app = RuntimeEnvironment.getApplication()
        (FacebookSdk::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.first { it.name == FacebookInitProvider::class.java.name }
        Robolectric.buildContentProvider(FacebookInitProvider::class.java).create(info)
    }

    /** Every text shown under [root]. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Book a test's legacy test list of [requestType] (1 packages, 4 tests and packages) in New Delhi, as the home opens it. */
    fun openTestList(requestType: Int): BookATestActivity {
        PreferenceUtil.setSelectedCity(RuntimeEnvironment.getApplication(), BookTestCitiesModel().apply { setCID("1"); setCityName("New Delhi") })
        return Robolectric.buildActivity(BookATestActivity::class.java, Intent().putExtra("cart_detail", "TEST_LIST").putExtra("RequestType", requestType)).setup().get()
    }

    /** A POST of [body] to the stand-in with [token] (the legacy login's, unless given); its reply. */
    fun post(url: String, body: JSONObject, token: String? = PreferenceUtil.getToken(RuntimeEnvironment.getApplication())): JSONObject {
        val c = URL(url).openConnection() as HttpsURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.takeIf { it.isNotBlank() }?.let { c.setRequestProperty("x-auth-token", it) }
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        check(c.responseCode < 400) { "$url -> ${c.responseCode} $text" }
        return JSONObject(text)
    }

    /** Arranges a confirmed home-collection order of test T002 for the signed-in user (the legacy cart and checkout calls); returns its order id. */
    fun placeOrder(): String {
        val session = "orders-" + System.nanoTime()
        val api = "https://www.labservice.example/api/publish/"
        post(api + "addTocart", JSONObject().put("pid", "T002").put("session", session).put("cid", "1"))
        val booked = post(api + "MakeNewOrderReadV1", JSONObject().put("session", session).put("mobile", "9000000001")
            .put("FName", "Rahul").put("LName", "Sharma").put("gender", "male").put("city", "Delhi").put("HNo", "12").put("Locality", "Saket")
            .put("PreferredDate", java.time.LocalDate.now().plusDays(1).toString()).put("PreferredSlot", "09:00"))
        val orderId = booked.getString("ID")
        post(api + "cocpayment", JSONObject().put("OrderID", orderId).put("session", session))
        return orderId
    }
}
