package app.slider

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model.WelmeTixSdk
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.concurrent.Executor
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive

/** Job: the push SDK's pushes with images (rich, carousel with an icon, countdown) are posted with their images. */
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

    /** Hands the payload to the SDK's FCM entry point; WorkManager runs the push worker on this thread. */
    private fun push(vararg extras: Pair<String, String>) {
        val now = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(now), true))
        try {
            WelmeTixSdk.getInstance(context).handleFcmPayload(Intent().putExtra("nv_source", "1").apply { extras.forEach { putExtra(it.first, it.second) } })
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    @Test
    fun richPushIsPostedWithItsPicture() {
        val image = servedPng()
        push("type" to "8", "nid" to "4712", "title" to "Reports ready", "message" to "Tap to view", "icon" to image, "bigUrl" to image)
        assertTrue(LegacyDrive.until { posted.isNotEmpty() })
        assertNotNull(posted.single().extras.get(Notification.EXTRA_PICTURE))
    }

    @Test
    fun carouselPushKeepsItsIcon() {
        val image = servedPng()
        val slides = JSONArray().put(JSONObject().put("d", image)).put(JSONObject().put("d", image))
        push("type" to "3", "nid" to "4713", "title" to "Health packages", "message" to "Swipe to see", "icon" to image, "crousel" to slides.toString())
        assertTrue(LegacyDrive.until { posted.isNotEmpty() })
        assertTrue(File(context.getDir("CrouselIconFolder", 0), "crousel_4713_icon.png").isFile)
    }

    @Test
    fun countdownPushIsPostedAgainWhenItEnds() {
        val timer = JSONArray().put(JSONObject().put("k", "nv_timer_threshold").put("v", "10"))
            .put(JSONObject().put("k", "nv_title_alt").put("v", "Offer ended"))
        push("type" to "13", "nid" to "4714", "title" to "Offer ends soon", "message" to "Book now", "icon" to servedPng(), "crousel" to timer.toString())
        assertTrue(LegacyDrive.until { posted.isNotEmpty() })
        assertTrue(LegacyDrive.until { posted.single().extras.getString(Notification.EXTRA_TITLE) == "Offer ended" })
        assertNotNull(posted.single().getLargeIcon())
    }
}
