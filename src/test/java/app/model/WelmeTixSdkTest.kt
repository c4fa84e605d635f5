package app.model

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.center.NotificationItem2
import app.center.NotificationParser
import app.notifications.TabOneFragment
import app.notifications.TabThreeFragment
import app.notifications.TabTwoFragment
import app.push.AutoStartHelper
import com.welmetix.welmetix.center.NotificationsListActivity
import inapp.InAppBanner
import inapp.InAppManager
import inapp.InAppNotificationData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelmeTixSdkTest {
    /** Until the SDK is ready, tracked events are queued in its preferences to be sent later. */
    @Test
    fun eventsBeforeTheSdkIsReadyAreQueued() {
        val context = RuntimeEnvironment.getApplication()
        WelmeTixSdk.isReady = false // a process whose SDK has not started yet (another test's start may have run in this JVM)
        val sdk = WelmeTixSdk.getInstance(context)
        sdk.trackEvent("cart_add", "10", "app", JSONObject().put("test", "CBC"))
        sdk.trackEvent("install", "0", "app", JSONObject().put("source", "store"))
        sdk.trackEvent("", "0", "app", JSONObject()) // no name: nothing is queued

        val queued = JSONArray(context.getSharedPreferences("WelmeTix", 0).getString("nvPendingUserEventData", null))
        assertEquals(2, queued.length())
        val event = queued.getJSONObject(0)
        assertEquals("cart_add", event.getString("eventName"))
        assertEquals("nv_event", event.getString("apiType"))
        assertEquals("CBC", event.getJSONObject("attributes").getString("test"))
        assertEquals("10", event.getString("ltv"))
        // install and update keep only their name and type
        assertEquals("install", queued.getJSONObject(1).getString("eventName"))
        assertFalse(queued.getJSONObject(1).has("attributes"))
    }

    /** A standard SDK push (type 1) handed over as the messaging service hands it is posted by the push worker with the SDK's small icon. */
    @Test
    fun standardPushIsPostedWithTheSmallIcon() {
        val posted = postedPush(Intent().putExtra("nv_source", "1").putExtra("type", "1")
            .putExtra("nid", "4711").putExtra("title", "Reports ready").putExtra("message", "Your CBC report is ready"))
        assertEquals(R.drawable.sm_push_logo, posted.smallIcon.resId)
    }

    /** Hands [push] to the SDK as the messaging service does and returns the one notification the push worker posts. */
    private fun postedPush(push: Intent): Notification {
        val context = RuntimeEnvironment.getApplication()
        // The process is named after the package, as on a device: WorkManager runs work only in the default process.
        context.applicationInfo.run { processName = processName ?: packageName }
        // WorkManager runs on this thread (the app's own start initialises it through androidx.startup).
        val now = Executor { it.run() }
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor(now).setTaskExecutor(now).build(), WorkManagerTaskExecutor(now), true))
        try {
            WelmeTixSdk.getInstance(context).handleFcmPayload(push)
            shadowOf(Looper.getMainLooper()).idle() // the worker is started from the main thread, then posts the icon task to it
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
        return shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    /** A notification-centre tab given its list keeps showing it when the system recreates it (a rotation). */
    @Test
    fun centreTabsKeepTheirListWhenRecreated() {
        val context = RuntimeEnvironment.getApplication()
        WelmeTixSdk.appContext = Robolectric.buildActivity(NotificationsListActivity::class.java).get() // the centre's rows are built for the inbox
        val items = ArrayList<NotificationItem2>()
        NotificationParser(context).parseNotifications(items, JSONArray().put(JSONObject().put("nid", "1").put("title", "Order placed").put("message", "Your order is placed")
            .put("summary", "").put("icon", "").put("bigUrl", "").put("type", "text").put("target", "0").put("actionParams", JSONArray())
            .put("btnTitleOne", "").put("btnUrlOne", "").put("btnTargetOne", "").put("btnResourceOne", "").put("btnTitleTwo", "").put("btnUrlTwo", "").put("btnTargetTwo", "").put("btnResourceTwo", "")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TabOneFragment(Bundle().apply { putSerializable("tabOne", items) }), "tabOne")
            .add(android.R.id.content, TabTwoFragment(Bundle().apply { putSerializable("tabTwo", items) }), "tabTwo")
            .add(android.R.id.content, TabThreeFragment(Bundle().apply { putSerializable("tabThree", items) }), "tabThree").commitNow()
        host.recreate()
        for (tab in listOf("tabOne", "tabTwo", "tabThree")) {
            val list = host.get().supportFragmentManager.findFragmentByTag(tab)!!.requireView().findViewById<View>(R.id.nv_recycler_view) as RecyclerView?
            assertEquals(tab, 1, list?.adapter?.itemCount)
        }
    }

    /** An animated inbox row (type 5) whose frames all fail to load, here none are listed, hides its animation view instead of showing an empty animation. */
    @Test
    fun animatedRowWithNoFrameHidesItsAnimationView() {
        WelmeTixSdk.appContext = Robolectric.buildActivity(NotificationsListActivity::class.java).get() // the centre's rows are built for the inbox
        val items = ArrayList<NotificationItem2>()
        NotificationParser(RuntimeEnvironment.getApplication()).parseNotifications(items, JSONArray().put(JSONObject().put("nid", "2").put("title", "New offer").put("message", "See it move")
            .put("summary", "").put("icon", "").put("bigUrl", "").put("type", "5").put("crousel", JSONArray()).put("target", "0").put("actionParams", JSONArray())
            .put("btnTitleOne", "").put("btnUrlOne", "").put("btnTargetOne", "").put("btnResourceOne", "").put("btnTitleTwo", "").put("btnUrlTwo", "").put("btnTargetTwo", "").put("btnResourceTwo", "")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TabOneFragment(Bundle().apply { putSerializable("tabOne", items) }), "tabOne").commitNow()
        val list = host.get().supportFragmentManager.findFragmentByTag("tabOne")!!.requireView().findViewById<RecyclerView>(R.id.nv_recycler_view)
        fun animationView() = list.getChildAt(0)?.findViewById<View>(R.id.nv_gifIv)
        // the row's load has ended: it kept an animation, or hid the view
        assertTrue(LegacyDrive.until { items[0].animation != null || animationView()?.visibility == View.INVISIBLE })
        assertEquals(View.INVISIBLE, animationView()!!.visibility)
    }

    /** A standard push naming a drawable in its "icon" key is posted with that drawable as its large icon, not the app icon. */
    @Test
    fun standardPushTakesItsLargeIconFromTheIconKey() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).setApplicationIcon(context.packageName, BitmapDrawable(context.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        val posted = postedPush(Intent().putExtra("nv_source", "1").putExtra("type", "1").putExtra("nid", "4717")
            .putExtra("title", "Reports ready").putExtra("message", "Your CBC report is ready").putExtra("icon", "avatar_female"))
        val icon = (posted.getLargeIcon().loadDrawable(context) as BitmapDrawable).bitmap
        assertEquals(BitmapFactory.decodeResource(context.resources, R.drawable.avatar_female).width, icon.width)
    }

    /** A survey banner (template 101) built while the click id is still being fetched does not hold the screen's thread, and is built once the id is in. */
    @Test
    fun surveyBannerDoesNotHoldTheScreenWhileTheClickIdIsFetched() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("WelmeTix", 0)
        val manager = InAppManager(activity, prefs, null, null, null)
        val survey = InAppNotificationData().apply { template = "101"; notificationId = "601"; backgroundColor = ""; ctaBackgroundColor = ""; closeButton = "0" }
        thread { Thread.sleep(3000); prefs.edit().putBoolean("ClickIdCheck", true).commit() } // the click id fetch ends
        InAppBanner(activity).buildSurveyView(survey, manager, 0, null)
        assertFalse(prefs.getBoolean("ClickIdCheck", false)) // the call came back before the fetch ended
        assertTrue(LegacyDrive.until { manager.message != null })
    }

    /** The auto-start prompt's delay after the last push is in hours: half an hour after a push, a one-hour delay has not passed yet. */
    @Test
    fun autoStartDelayIsCountedInHours() {
        val halfAnHourAgo = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(System.currentTimeMillis() - 30 * 60 * 1000L))
        assertFalse(AutoStartHelper.isTimeToShowDialog(1, halfAnHourAgo))
        assertTrue(AutoStartHelper.isTimeToShowDialog(0, halfAnHourAgo))
    }
}
