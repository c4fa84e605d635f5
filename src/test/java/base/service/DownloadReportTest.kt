/*
 * Starts the DownloadReport service with a lab number and last name, then polls until the service
 * starts an activity, returning that intent or null once the time limit passes. The first test
 * expects a chooser wrapping a PDF view intent whose content Uri points at the file it then reads
 * back from the app's external files directory. The second expects nothing at all to be started
 * for a last name that does not match.
 */
package base.service

import android.content.Intent
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.DeviceRunner

/** Job: a report's PDF is downloaded in the background (DownloadReport + FileDownload) and offered to a viewer. */
@RunWith(DeviceRunner::class)
class DownloadReportTest {
    /**
     * Returns the first activity intent started after the service's start command, or null if none
     * is started before limitMillis of real time passes.
     */
    private fun download(labNo: String, lastName: String, limitMillis: Long): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DownloadReport::class.java).putExtra("labno", labNo).putExtra("lastname", lastName)
        // create() then startCommand(0, 1) runs onCreate and onStartCommand in the order the
        // system uses; startId 1 stands for a first start.
        Robolectric.buildService(DownloadReport::class.java, intent).create().startCommand(0, 1)
        var next: Intent? = null
        val end = System.currentTimeMillis() + limitMillis
        // idleFor moves the main looper's clock 200 ms and runs whatever falls due, so callbacks
        // that background work posts back run. The sleep gives background threads real time. The
        // wall clock, not a count of rounds, ends the wait.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            next = shadowOf(app).nextStartedActivity
        }
        return next
    }

    @Test
    fun reportPdfIsSavedAndOffered() {
        val chooser = download("LN2400001", "Sharma", 20_000)
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The viewer intent travels inside the chooser under EXTRA_INTENT; the untyped
        // getParcelableExtra is deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION") val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        // The viewer gets a content Uri with leave to read it: Android 7+ refuses to hand out a file Uri.
        assertEquals("content", view.data!!.scheme)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The Uri path names the same relative file, lpl_files/report.pdf, that the next line
        // reads from disk.
        assertEquals("/external_files/lpl_files/report.pdf", view.data!!.path)
        val saved = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "lpl_files/report.pdf")
        // copyOf(4) pads a shorter file with zero bytes, so an empty or truncated download fails
        // here rather than throwing; "%PDF" is the PDF header.
        assertEquals("%PDF", String(saved.readBytes().copyOf(4)))
    }

    @Test
    fun wrongLastNameOffersNothing() {
        // A shorter limit: null means no chooser, and no other activity either, was started within
        // 8 s.
        assertNull(download("LN2400001", "Verma", 8_000))
    }
}
