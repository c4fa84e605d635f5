package app.model

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.events.EventTracker
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.ui.activities.FaqActivity

/** The push SDK started as the app starts it (its lifecycle tracker, on the first screen) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WelmeTixSdkStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("WelmeTix", 0)

    /**
     * A fresh process on a device with this id (a debug build), opening the FAQ screen: the SDK starts there, when the
     * screen starts; [started] runs then, as the screen's own calls would, before the SDK's requests are answered.
     */
    private fun startOn(device: String, started: () -> Unit = {}): Activity {
        ActivityLifecycleTracker.isFirstLaunch = true
        ActivityLifecycleTracker.activeActivityCount = 0
        WelmeTixSdk.isFirstInit = true
        WelmeTixSdk.isReady = false
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        val screen = Robolectric.buildActivity(FaqActivity::class.java).create().start()
        started()
        return screen.postCreate(null).resume().visible().get()
    }

    @Test
    fun settingsAreAppliedAndQueuedEventAndUserAreSent() {
        startOn("dev-settings") {
            WelmeTixSdk.getInstance(app).trackEvent("report_viewed", "0", "7", JSONObject().put("lab_no", "L1"))
            EventTracker(app).savePendingEvent(JSONObject().put("apiType", "nv_user").put("userID", "9000000001").put("params", "{}"))
        }

        assertTrue(LegacyDrive.until { prefs.getString("userID", null) == "9000000001" })
        // the campaign cookie: session and visitor ids, with their lifetimes in minutes
        assertEquals("20", JSONObject(prefs.getString("nv_session_data", "{}")).getString("expiry_time"))
        assertTrue(JSONObject(prefs.getString("nv_uid_data", "{}")).getString("id").isNotEmpty())
        // the geofences of the push settings are kept for the location client
        val fences = JSONArray(File(app.filesDir, "nv_geofence_1.txt").readText())
        assertTrue(fences.length() > 0 && fences.getJSONObject(0).has("radius"))
        // the queued event went out once the events were reported active, and the server counted it
        assertTrue(prefs.contains("nv_Periodicity4Event_report_viewed"))
        // this debug device is asked for its logs, and its request logs reach the log host
        assertTrue(prefs.getBoolean("IsDeviceSpecificServerLogs", false))
        assertEquals("0", prefs.getString("IsStopServerLogs", null))
        assertTrue(LegacyDrive.until { File("stubs/server/out/server.log").readLines().any { it.startsWith("[sdk log]") && "dev-settings" in it } })
    }

    @Test
    fun bannerCampaignShowsOnItsScreen() {
        startOn("dev-banner")
        assertTrue(LegacyDrive.until { File(app.filesDir, "nv_notifications_1.txt").exists() })
        val faq = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        var shown: WebView? = null
        assertTrue(LegacyDrive.until { shown = webViews(faq.window.decorView).firstOrNull { it.isShown }; shown != null })
        assertTrue(shadowOf(shown).lastLoadDataWithBaseURL.data.contains("Full Body Checkup"))
    }

    @Test
    fun clickIdsDifferPerDevice() {
        val screen = startOn("dev-one")
        assertTrue(LegacyDrive.until { prefs.getBoolean("ClickIdCheck", false) && prefs.contains("nv_anal_id") })
        val first = prefs.getString("nv_anal_id", null)
        // another device: its own SDK start, as the lifecycle tracker makes it in that device's process
        prefs.edit().clear().commit()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-two")
        WelmeTixSdk.getInstance(screen).apply { setFirstCallFlag(); initializeSdk() }
        assertTrue(LegacyDrive.until { prefs.getBoolean("ClickIdCheck", false) && prefs.contains("nv_anal_id") })
        assertNotEquals(first, prefs.getString("nv_anal_id", null))
    }

    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }
}
