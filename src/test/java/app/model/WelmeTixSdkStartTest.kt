package app.model

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.events.EventTracker
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import com.welmetix.welmetix.center.NotificationsListActivity
import com.welmetix.welmetix.geofence.GeofenceTransitionsIntentService
import com.welmetix.welmetix.internal.NVClickHandler
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.FaqActivity
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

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
        val logged = File("stubs/server/out/server.log").readLines().size   // lines of earlier runs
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
        assertTrue(LegacyDrive.until { File("stubs/server/out/server.log").readLines().drop(logged).any { it.startsWith("[sdk log]") && "dev-settings" in it } })
    }

    @Test
    fun bannerCampaignShowsOnItsScreen() {
        startOn("dev-banner")
        assertTrue(LegacyDrive.until { File(app.filesDir, "nv_notifications_1.txt").exists() })
        val faq = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        var shown: WebView? = null
        assertTrue(LegacyDrive.until { shown = webViews(faq.window.decorView).firstOrNull { it.isShown }; shown != null })
        assertTrue(shadowOf(shown).lastLoadDataWithBaseURL.data.contains("Full Body Checkup"))
        // a tap goes to the SDK's click handler and hides the banner; the handler opens the campaign's link, one of the app's own
        shown!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val click = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == NVClickHandler::class.java.name }
        assertFalse(shown!!.isShown)
        val link = shadowOf(Robolectric.buildActivity(NVClickHandler::class.java, click).setup().get()).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
    }

    @Test
    fun inboxRowOpensItsOrder() {
        val order = LegacyDrive.placeOrder()
        startOn("dev-inbox") { EventTracker(app).savePendingEvent(JSONObject().put("apiType", "nv_user").put("userID", "9000000001").put("params", "{}")) }
        assertTrue(LegacyDrive.until { prefs.getString("userID", null) == "9000000001" })
        val inbox = Robolectric.buildActivity(NotificationsListActivity::class.java).setup().get()
        var at = -1
        assertTrue(LegacyDrive.until { at = NotificationsListActivity.notifications?.indexOfFirst { order in it.actionParams.toString() } ?: -1; at >= 0 && NotificationsListActivity.recyclerView != null })
        val list = NotificationsListActivity.recyclerView
        list.scrollToPosition(at)
        assertTrue(LegacyDrive.until { list.layoutManager!!.findViewByPosition(at) != null })
        list.layoutManager!!.findViewByPosition(at)!!.findViewById<View>(R.id.row_mainLayout).performClick()
        val handler = Robolectric.buildActivity(NVClickHandler::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        val opened = shadowOf(handler).nextStartedActivity
        assertEquals(MyOrderTrackingActivity::class.java.name, opened?.component?.className)
        assertEquals(order, opened!!.getStringExtra("order_id"))
    }

    @Test
    fun enteringAGeofencePostsItsPush() {
        startOn("dev-geofence")
        val file = File(app.filesDir, "nv_geofence_1.txt")
        assertTrue(LegacyDrive.until { file.exists() })
        val fence = JSONArray(file.readText()).getJSONObject(0)
        // Play services' transition intent for the first fence as GeofenceFetcher registers it ("<nid>-<index>")
        val entered = Geofence.Builder().setRequestId(fence.getString("nid") + "-0").setCircularRegion(fence.getDouble("lat"), fence.getDouble("long"), 500f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        val transition = Intent(app, GeofenceTransitionsIntentService::class.java).putExtra("com.google.android.location.intent.extra.transition", 1)
        SafeParcelableSerializer.serializeIterableToIntentExtra(listOf(entered as SafeParcelable), transition, "com.google.android.location.intent.extra.geofence_list")
        Robolectric.buildIntentService(GeofenceTransitionsIntentService::class.java, transition).create().handleIntent()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.any { it.extras.getString(Notification.EXTRA_TITLE) == fence.getString("title") })
    }

    /** A carousel geofence push (type 3) keeps its slides apart from the stored geofences, which stay as they were for the next entry. */
    @Test
    fun carouselGeofencePushKeepsTheStoredFences() {
        startOn("dev-geofence-carousel")
        val file = File(app.filesDir, "nv_geofence_1.txt")
        assertTrue(LegacyDrive.until { file.exists() })
        val fences = JSONArray(file.readText())
        val fence = fences.getJSONObject(0).put("type", "3")
            .put("crousel", JSONArray().put(JSONObject().put("k", "0").put("v", "").put("d", "")).toString())
        file.writeText(fences.toString())
        val entered = Geofence.Builder().setRequestId(fence.getString("nid") + "-0").setCircularRegion(fence.getDouble("lat"), fence.getDouble("long"), 500f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        val transition = Intent(app, GeofenceTransitionsIntentService::class.java).putExtra("com.google.android.location.intent.extra.transition", 1)
        SafeParcelableSerializer.serializeIterableToIntentExtra(listOf(entered as SafeParcelable), transition, "com.google.android.location.intent.extra.geofence_list")
        Robolectric.buildIntentService(GeofenceTransitionsIntentService::class.java, transition).create().handleIntent()
        assertEquals(fences.toString(), file.readText())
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
