package zalberen.com.zalberen

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

/** Does the host's part of a start: launches the launcher activity and drives the main looper until the next screen opens. */
object AppStarter {
    /** What background threads threw during the last start (on a device each of these ends the process). */
    val uncaught = ArrayList<Throwable>()

    /** The activity started after the splash, created and resumed; the splash itself if none starts within the limit or a background thread dies first. */
    fun start(limitMillis: Long = 60_000): Activity {
        uncaught.clear()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught.add(e) } }
        installProviders()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        val end = System.currentTimeMillis() + limitMillis
        var next: Intent? = null
        while (next == null && uncaught.isEmpty() && System.currentTimeMillis() < end) {
            // Advances the clock past the splash delay; link lookup and login run on real threads meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        next ?: return splash
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(screen, next).setup().get().also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * Android creates the manifest's content providers (androidx.startup, Firebase) when the process starts;
     * Robolectric leaves that to the host.
     */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Texts of the shown TextViews (buttons included) in the activity's window and in a dialog it shows. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { walk(it.decorView) }
        return out
    }
}
