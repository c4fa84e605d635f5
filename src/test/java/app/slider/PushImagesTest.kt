package app.slider

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.AsyncTask
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model.WelmeTixSdk
import app.richpush.RichPushNotifier
import com.welmetix.welmetix.internal.NVClickHandler
import com.welmetix.welmetix.push.crousel.UpdateCrouselPN
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.Executor
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timer.push.TimerPushNotifier
import zalberen.com.zalberen.R
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.ui.activities.FaqActivity
import zalberen.com.zalberen.ui.activities.LabReportsActivity
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

/** Job: the push SDK's pushes with images (rich, countdown, carousel icon) are posted with the images they name, each tap target opening its own screen. */
@RunWith(RobolectricTestRunner::class)
class PushImagesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val posted get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The SDK fetches a push's pictures in AsyncTasks that may still run once a push is posted; a test ends, as its
     * process would, only when they have, so none runs on into the next test with this test's context.
     */
    @After
    fun backgroundFetchesEnd() {
        val pool = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        assertTrue(LegacyDrive.until { pool.activeCount == 0 && pool.queue.isEmpty() })
    }

    /** A PNG of size x size pixels uploaded to the backend stand-in's media host; its address ends in ".png". */
    private fun servedPng(size: Int = 8): String {
        val token = LegacyDrive.post("https://auth.api.example/patient/login/guest", JSONObject()).getJSONObject("data").getString("token")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val c = URL("https://media.api.example/v1/upload").openConnection() as HttpsURLConnection
        c.doOutput = true
        c.setRequestProperty("x-auth-token", token)
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b")
        c.outputStream.use {
            it.write("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"push.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
            it.write(png)
            it.write("\r\n--b--\r\n".toByteArray())
        }
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("data").getJSONObject(0).getString("image_url")
    }

    /** What the SDK's click handler, started by the tap just sent, opens. */
    private fun opened(): Intent =
        shadowOf(Robolectric.buildActivity(NVClickHandler::class.java, shadowOf(context).nextStartedActivity).setup().get()).nextStartedActivity

    /** A rich push (type 8) as the push worker hands it over: its big picture and icon are fetched, then it is posted; its body and buttons each open their own screen. */
    @Test
    fun richPushIsPostedWithItsPicture() {
        val image = servedPng()
        val screens = listOf(LabReportsActivity::class.java.name, MyOrdersActivity::class.java.name, FaqActivity::class.java.name)
        RichPushNotifier(context, Intent().putExtra("type", "8").putExtra("nid", "4712").putExtra("title", "Reports ready")
            .putExtra("message", "Tap to view").putExtra("icon", image).putExtra("bigUrl", image).putExtra("target", "0").putExtra("url", screens[0])
            .putExtra("btnTitleOne", "Book again").putExtra("btnTargetOne", "0").putExtra("btnUrlOne", screens[1])
            .putExtra("btnTitleTwo", "Help").putExtra("btnTargetTwo", "0").putExtra("btnUrlTwo", screens[2])).processPushData()
        assertTrue(LegacyDrive.until { posted.isNotEmpty() })
        val push = posted.single()
        assertNotNull(push.extras.get(Notification.EXTRA_PICTURE))
        assertEquals(screens, listOf(push.contentIntent, push.actions[0].actionIntent, push.actions[1].actionIntent).map { it.send(); opened().component?.className })
    }

    /** A countdown push (type 13) still showing when its time is up is posted again, with its icon, under its end title. */
    @Test
    fun countdownPushIsPostedAgainWhenItEnds() {
        val timer = JSONArray().put(JSONObject().put("k", "nv_timer_threshold").put("v", "10"))
            .put(JSONObject().put("k", "nv_title_alt").put("v", "Offer ended"))
        TimerPushNotifier(context).showTimerNotification(Intent().putExtra("type", "13").putExtra("nid", "4714").putExtra("title", "Offer ends soon")
            .putExtra("message", "Book now").putExtra("icon", servedPng()).putExtra("crousel", timer.toString()))
        assertTrue(LegacyDrive.until { posted.isNotEmpty() })
        assertTrue(LegacyDrive.until { posted.any { it.extras.getString(Notification.EXTRA_TITLE) == "Offer ended" && it.getLargeIcon() != null } })
    }

    /** The carousel push's icon loader, started as the push worker starts it (the raw execute with the icon's address). */
    @Test
    fun carouselIconIsLoaded() {
        var icon: Bitmap? = null
        ImageLoadTask(BitmapFetchTask.ImageCallback { icon = it }).execute(servedPng())
        assertTrue(LegacyDrive.until { icon != null })
    }

    /** Hands push to the SDK as the messaging service does (its work run at once) and waits until it is posted in the carousel's own layout. */
    private fun postCarousel(push: Intent) {
        context.applicationInfo.run { processName = processName ?: packageName } // WorkManager runs work only in the default process
        val now = Executor { it.run() }
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor(now).setTaskExecutor(now).build(), WorkManagerTaskExecutor(now), true))
        try {
            // the app icon a device has, the fallback when the slides are saved before the icon is fetched
            shadowOf(context.packageManager).setApplicationIcon(context.packageName, BitmapDrawable(context.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
            WelmeTixSdk.getInstance(context).handleFcmPayload(push.putExtra("nv_source", "1").putExtra("title", "New packages").putExtra("message", "Swipe to see"))
            assertTrue(LegacyDrive.until { posted.any { it.contentView?.layoutId == R.layout.nv_carousel_push_layout } })
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    /** A carousel push (type 3) with an icon, handed to the SDK as the messaging service hands it, is posted once its images are fetched. */
    @Test
    fun carouselPushIsPostedWithItsIcon() {
        val image = servedPng()
        val slides = JSONArray().put(JSONObject().put("k", "1").put("v", "https://example.com/a").put("d", image))
            .put(JSONObject().put("k", "2").put("v", "https://example.com/b").put("d", image))
        postCarousel(Intent().putExtra("type", "3").putExtra("nid", "4715").putExtra("icon", image).putExtra("crousel", slides.toString()))
        // with a large icon (the fetched one, or the app icon if the slides were saved first)
        assertNotNull(posted.single().getLargeIcon())
    }

    /**
     * A carousel push with arrows (type 6) in the shade's box: tapping its Next arrow shows the second slide, then Previous the
     * first again, whose picture opens the slide's link and the body the push's own screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun carouselArrowsMoveBetweenSlides() {
        // slides taller than the box: slide 1 is a 400 px picture, slide 2 a 480 px one, so the shown slide is told by its picture's width
        val slides = JSONArray().put(JSONObject().put("k", "1").put("v", "https://example.com/a").put("d", servedPng(400)))
            .put(JSONObject().put("k", "2").put("v", "https://example.com/b").put("d", servedPng(480)))
        postCarousel(Intent().putExtra("type", "6").putExtra("nid", "4716").putExtra("icon", servedPng()).putExtra("crousel", slides.toString())
            .putExtra("target", "0").putExtra("url", MyOrdersActivity::class.java.name))
        val phone = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the posted push's view, shown in the box the shade gives a custom view: 360 x 256 dp at most
        val dp = phone.resources.displayMetrics.density
        val box = FrameLayout(phone).also { phone.setContentView(it, ViewGroup.LayoutParams((360 * dp).toInt(), (256 * dp).toInt())) }
        fun shown() = posted.single().contentView.apply(phone, box).also { box.removeAllViews(); box.addView(it); LegacyDrive.until { true } }
        // a tap on an arrow starts the SDK's UpdateCrouselPN, which posts the push again at its slide (an earlier test's SDK start may also start its update check)
        fun slideAfterTapping(arrow: Int): Int {
            tap(shown().findViewById(arrow))
            val update = generateSequence { shadowOf(context).nextStartedService }.first { it.component?.className == UpdateCrouselPN::class.java.name }
            Robolectric.buildService(UpdateCrouselPN::class.java, update).create().startCommand(0, 1)
            return (shown().findViewById<ImageView>(R.id.nv_carouselFrameImages).drawable as BitmapDrawable).bitmap.width
        }
        assertEquals(480, slideAfterTapping(R.id.nv_carouselNext))
        assertEquals(400, slideAfterTapping(R.id.nv_carouselPrevious))
        val push = posted.single() // a tap cancels it
        tap(shown().findViewById(R.id.nv_carouselFrameImages))
        assertEquals("https://example.com/a", opened().dataString)
        push.contentIntent.send()
        assertEquals(MyOrdersActivity::class.java.name, opened().component?.className)
    }
}
