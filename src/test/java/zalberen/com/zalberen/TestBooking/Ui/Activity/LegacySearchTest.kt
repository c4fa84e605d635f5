/*
 * Drives the search screen: text typed into edt_search fills ll_searchitems with suggestion rows
 * from the server, and tapping a row starts the next screen. JUnit makes a new instance for each
 * test, so each test gets a freshly built screen. waitFor pumps the main looper in 200 ms steps
 * until its probe gives a non-null value or the time limit passes. The tests cover a test
 * suggestion, a centre suggestion, short or unmatched queries, and an answer that arrives after
 * the query was cut to one character.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel
import zalberen.com.zalberen.R

/** Job: search tests and centres on the legacy search screen (the backend stand-in answers). */
@RunWith(RobolectricTestRunner::class)
class LegacySearchTest {
    private val screen = Robolectric.buildActivity(SearchDashboardActivty::class.java).setup().get()
    /**
     * A getter, so each read looks the layout up again on the screen.
     */
    private val rows get() = screen.findViewById<LinearLayout>(R.id.ll_searchitems)

    /**
     * Probes once before pumping, so a value that is already ready returns at once. On timeout it
     * returns the last probe, null, and the callers assert on that.
     */
    private fun <T> waitFor(limitMillis: Long = 20_000, probe: () -> T?): T? {
        val end = System.currentTimeMillis() + limitMillis
        var v = probe()
        while (v == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            v = probe()
        }
        return v
    }

    /** Types the query and taps the suggestion with that label; returns the screen opened after the save-search call. */
    private fun searchAndTap(query: String, label: String): Intent? {
        screen.findViewById<EditText>(R.id.edt_search).setText(query)
        // Takes the first row whose tv_name equals the label. It stays null while no row matches.
        val row = waitFor { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == label } }
        assertTrue("no suggestion $label", row != null)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.sv_list).visibility)
        row!!.performClick()
        return waitFor { shadowOf(screen).nextStartedActivity }
    }

    @Test
    fun testSuggestionOpensTestDetails() {
        val next = searchAndTap("lipid", "Lipid Profile")
        assertEquals(TestDetailActivity::class.java.name, next?.component?.className)
        // The parcelable passed to the details screen must carry test id T004.
        assertEquals("T004", next!!.getParcelableExtra<TestListModel>("test_detail_model")!!.getTID())
    }

    @Test
    fun centreSuggestionOpensTheLabLocation() {
        val next = searchAndTap("saket", "Saket Centre")
        assertEquals(FindLabLocationActivity::class.java.name, next?.component?.className)
        // The centre's id arrives as "location_id" inside the "bundle" extra.
        assertEquals("2", next!!.getBundleExtra("bundle")!!.getString("location_id"))
    }

    @Test
    fun shortOrUnmatchedQueryShowsNoSuggestions() {
        val edit = screen.findViewById<EditText>(R.id.edt_search)
        edit.setText("li")
        // Waits for the "li" suggestions first, so the cut to one character has rows to remove.
        waitFor { rows.childCount.takeIf { it > 0 } }
        edit.setText("l") // one character: the old suggestions go and nothing is asked
        assertEquals(0, rows.childCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.sv_list).visibility)
        // response_uid changes when an answer is handled. Keeping the old value lets the test wait
        // for the "zzqqxx" reply.
        val answered = screen.response_uid
        edit.setText("zzqqxx") // the server finds nothing: the panel stays hidden
        waitFor { screen.response_uid.takeIf { it != answered } }
        assertEquals(0, rows.childCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.sv_list).visibility)
    }

    @Test
    fun aLateAnswerForAnOlderQueryIsNotShown() {
        val edit = screen.findViewById<EditText>(R.id.edt_search)
        val looper = shadowOf(Looper.getMainLooper())
        edit.setText("li")
        looper.idle()
        val end = System.currentTimeMillis() + 20_000 // until the "li" answer waits on the main thread
        // The looper stops being idle once the HTTP thread has posted the "li" answer to the main
        // thread, where it waits unhandled.
        while (looper.isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        edit.setText("l") // back to one character before that answer is handled
        // Runs that late answer after the cut. It must leave no rows and keep the panel hidden.
        looper.idle()
        assertEquals(0, rows.childCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.sv_list).visibility)
    }
}
