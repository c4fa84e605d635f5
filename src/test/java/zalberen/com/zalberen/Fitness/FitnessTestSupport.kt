package zalberen.com.zalberen.Fitness

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import base.util.PreferenceUtil
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The seed patient (9000000001) whose id the fitness screens send as token_id. */
const val SEED_PATIENT = "650000000000000000000001"

fun signInSeedPatient() = PreferenceUtil.setUserId(RuntimeEnvironment.getApplication(), SEED_PATIENT)

/** Drives the main looper (the HTTP client answers on its own threads and posts back) until cond holds or 20 s pass. */
fun waitFor(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!cond() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50)
    }
}

/** Taps v as a user would: it must be on screen with a size; then the main looper runs what the tap posted (layout, dialogs). */
fun tap(v: View) {
    val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.toString())
    assertTrue("$name can't be tapped: shown=${v.isShown}, ${v.width}x${v.height}", v.isShown && v.width > 0 && v.height > 0)
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits until the screen's progress dialog (shown while a request runs) is dismissed by the reply. */
fun awaitReply() = waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
