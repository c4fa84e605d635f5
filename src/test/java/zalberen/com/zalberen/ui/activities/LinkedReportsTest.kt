/*
 * Three report rows go into the device database, with two sharing lab number LN250002, and the
 * linked-reports screen is opened on them. The list fills asynchronously, so the test idles the
 * main looper until the adapter holds two rows. It then reads the visible texts and clicks one
 * row's lab-number area, which must start LabReportsActivity.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.AppStarter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem

/** Job: reports linked to the account are kept on the device (Room) and listed by the linked-reports screen; a row opens its report. */
@RunWith(RobolectricTestRunner::class)
class LinkedReportsTest {
    @Test
    fun linkedReportsAreListedFromTheDevice() {
        val dao = PatientDatabase.getInstance(RuntimeEnvironment.getApplication()).labReportDao()
        // Rows left by another test in the same database would change the expected count of two.
        dao.clear()
        runBlocking {
            dao.insert(ReportDataItem("LN240001", creationTime = "2024-05-02"))
            dao.insert(ReportDataItem("LN250002", creationTime = "2025-01-19"))
            dao.insert(ReportDataItem("LN250002", creationTime = "2025-01-20")) // linked again: replaces
        }
        val activity = Robolectric.buildActivity(LinkedReportsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvlabReportList)
        // The loop polls for at most ten seconds. Each pass idles 100 ms of looper time and sleeps
        // 20 ms of real time, so that database work off the main thread can post its result.
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter?.itemCount != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // An extra idle lets the RecyclerView lay out its rows, which the click below reads as
        // children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Three inserts give two rows, because the second LN250002 insert took the place of the
        // first.
        assertEquals(2, list.adapter?.itemCount)
        val texts = AppStarter.visibleTexts(activity)
        assertTrue(texts.toString(), texts.any { it.contains("LN250002") } && texts.any { it.contains("LN240001") })
        // "20 Jan 2025" is the later insert's creationTime, 2025-01-20, as displayed, so the
        // replacing row's values are the ones shown.
        assertTrue(texts.toString(), texts.contains("20 Jan 2025"))
        // A row opens that report.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLabNumber).text.contains("LN250002") }
        // The click goes to lytLabNo inside the row, and the started intent is read from the
        // activity's shadow.
        row.findViewById<View>(R.id.lytLabNo).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LabReportsActivity::class.java.name, next?.component?.className)
        assertEquals("LN250002", next?.getStringExtra("labNo"))
    }
}
