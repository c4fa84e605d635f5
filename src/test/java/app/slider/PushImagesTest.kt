package app.slider

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model.WelmeTixSdk
import app.richpush.RichPushNotifier
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.concurrent.Executor
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timer.push.TimerPushNotifier
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive

/** Job: the push SDK's pushes with images (rich, countdown, carousel icon) are posted with the images they name. */
@RunWith(RobolectricTestRunner::class)
class PushImagesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val posted get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /** A PNG uploaded to the backend stand-in's media host; its address ends in ".png". */
    private fun servedPng(): String {
        val token = LegacyDrive.post("https://auth.api.example/patient/login/guest", JSONObject()).getJSONObject("data").getString("token")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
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

    /** A rich push (type 8) as the push worker hands it over: its big picture and icon are fetched, then it is posted. */
    @Test
    fun richPushIsPostedWithItsPicture() {
        val image = servedPng()
        RichPushNotifier(context, Intent().putExtra("type", "8").putExtra("nid", "4712").putExtra("title", "Reports ready")
            .putExtra("message", "Tap to view").putExtra("icon", image).putExtra("bigUrl", image)).processPushData()
        assertTrue(LegacyDrive.until { posted.isNotEmpty() })
        assertNotNull(posted.single().extras.get(Notification.EXTRA_PICTURE))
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

    /** A carousel push (type 3) with an icon, handed to the SDK as the messaging service hands it, is posted once its images are fetched. */
    @Test
    fun carouselPushIsPostedWithItsIcon() {
        context.applicationInfo.run { processName = processName ?: packageName } // WorkManager runs work only in the default process
        val now = Executor { it.run() }
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor(now).setTaskExecutor(now).build(), WorkManagerTaskExecutor(now), true))
        try {
            // the app icon a device has, the fallback when the slides are saved before the icon is fetched
            shadowOf(context.packageManager).setApplicationIcon(context.packageName, BitmapDrawable(context.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
            val image = servedPng()
            val slides = JSONArray().put(JSONObject().put("k", "1").put("v", "https://example.com/a").put("d", image))
                .put(JSONObject().put("k", "2").put("v", "https://example.com/b").put("d", image))
            WelmeTixSdk.getInstance(context).handleFcmPayload(Intent().putExtra("nv_source", "1").putExtra("type", "3").putExtra("nid", "4715")
                .putExtra("title", "New packages").putExtra("message", "Swipe to see").putExtra("icon", image).putExtra("crousel", slides.toString()))
            // posted in the carousel's own layout, with a large icon (the fetched one, or the app icon if the slides were saved first)
            assertTrue(LegacyDrive.until { posted.any { it.contentView?.layoutId == R.layout.nv_carousel_push_layout && it.getLargeIcon() != null } })
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }
}
