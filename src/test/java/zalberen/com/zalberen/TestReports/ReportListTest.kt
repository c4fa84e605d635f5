/*
 * Drives the logged-in My Reports list, opened by starting the report screen with the report_list
 * extra. It follows a report into its detail, its PDF download, and the cumulative-results and
 * trend views. Each view is a fragment found by tag. Data comes from the network, so the tests
 * poll with until before reading views, and texts collects the strings under a view. The Facebook
 * SDK is started before each test. A logged-out open must send the user to login, passing
 * report_list under cart_detail.
 */
package zalberen.com.zalberen.TestReports

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.startFacebookSdk
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity
import zalberen.com.zalberen.Fitness.tap

/** Job: my reports list (legacy "report_list" screen) and opening one report's detail. */
@RunWith(RobolectricTestRunner::class)
class ReportListTest {
    /**
     * The boolean report_list extra puts the report screen into list mode.
     */
    private fun open() = Robolectric.buildActivity(TestReportActivity::class.java, Intent().putExtra("report_list", true)).setup().get()

    @Before
    fun sdk() = startFacebookSdk()

    @Test
    fun listsMyReportsAndOpensOne() {
        logIn()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_report_list)
        // Waits for both the adapter's count and the attached children, since rows can be counted
        // before any is laid out.
        assertTrue("reports never listed", until { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
        assertTrue(texts(list).any { it.contains("Rahul Sharma") })
        // ll_viewdetails in the first row opens the fragment tagged ordered_report_detail.
        list.getChildAt(0).findViewById<View>(R.id.ll_viewdetails).performClick()
        assertTrue("detail never opened", until { screen.supportFragmentManager.findFragmentByTag("ordered_report_detail")?.view != null })
        val detail = screen.supportFragmentManager.findFragmentByTag("ordered_report_detail")!!.requireView()
        // Either result name is accepted, so the first row may be any report that holds one of
        // them.
        assertTrue("no results shown", until { texts(detail).any { it.contains("Glucose Fasting") || it.contains("Haemoglobin") } })
    }

    @Test
    fun downloadsTheOpenedReportsPdf() {
        // Granted only here, because this test writes the downloaded file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        logIn()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_report_list)
        assertTrue("reports never listed", until { list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.ll_viewdetails).performClick()
        val detail = { screen.supportFragmentManager.findFragmentByTag("ordered_report_detail")?.view }
        // The report/invoice reply offers the report and keeps the invoice hidden (these reports have no order here).
        assertTrue("report not offered", until { detail()?.findViewById<View>(R.id.btn_downloadreport)?.isShown == true })
        assertEquals(View.GONE, detail()!!.findViewById<View>(R.id.layout_download_invoice).visibility)
        detail()!!.findViewById<View>(R.id.btn_downloadreport).performClick()
        var view: Intent? = null
        // Polls for an ACTION_VIEW Intent. Any other started Intent is consumed and skipped.
        assertTrue("pdf never opened", until { view = shadowOf(screen).nextStartedActivity; view?.action == Intent.ACTION_VIEW })
        assertEquals("application/pdf", view!!.type)
        // The file's first four bytes must be the PDF header, so a saved error page fails here.
        assertEquals("%PDF", String(File(view!!.data!!.path!!).readBytes().copyOf(4)))
    }

    /**
     * The fixed phone-sized screen gives views real widths and heights, which the size checks at
     * the end rely on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun cumulativeResultsListRowsAndOpenATrend() {
        logIn()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_report_list)
        assertTrue("reports never listed", until { list.childCount > 0 })
        // The card opens, then its "Cumulative report" link is tapped.
        tap(list.getChildAt(0).findViewById(R.id.ll_report))
        // The card expands after the tap. The cumulative link is tapped only once it has height,
        // and the result of until is ignored.
        until { list.getChildAt(0).findViewById<View>(R.id.continue_report_tv).height > 0 }
        tap(list.getChildAt(0).findViewById(R.id.continue_report_tv))
        // A lambda, so the fragment and its view are looked up again on each poll.
        val rows = { screen.supportFragmentManager.findFragmentByTag("cumulative report")?.view?.findViewById<LinearLayout>(R.id.lv_cReportParent) }
        assertTrue("no cumulative rows", until { (rows()?.childCount ?: 0) > 0 })
        assertEquals("Male", screen.supportFragmentManager.findFragmentByTag("cumulative report")!!.requireView().findViewById<TextView>(R.id.tv_gender).text.toString())
        // Glucose Fasting was read in both of Rahul's reports, so its row links to the trend
        val glucose = (0 until rows()!!.childCount).map { rows()!!.getChildAt(it) }.first { row -> texts(row).any { it.contains("Glucose Fasting") } }
        assertEquals(View.VISIBLE, glucose.findViewById<View>(R.id.tends_tv).visibility)
        // Taps the header only when the details are hidden, so a row that is already open is not
        // closed.
        if (!glucose.findViewById<View>(R.id.ll_details).isShown) tap(glucose.findViewById(R.id.rl_header))
        // The condition holds at once; the call only lets queued work run before the next tap.
        until { true }
        tap(glucose.findViewById(R.id.tends_tv))
        assertTrue("trend never opened", until { screen.supportFragmentManager.findFragmentByTag("trends")?.view != null })
        // The trend's table: one readable row per reading.
        val table = screen.supportFragmentManager.findFragmentByTag("trends")!!.requireView().findViewById<LinearLayout>(R.id.comulativt_report_ll)
        until { true }
        // At least two readings are expected, one from each report that measured this test.
        assertTrue(table.childCount >= 2)
        for (row in (0 until table.childCount).map { table.getChildAt(it) })
            // Each of the four columns in every row must be shown with a nonzero size, so a
            // clipped or collapsed cell fails, naming its text and size.
            for (id in listOf(R.id.sno_tv, R.id.date_tv, R.id.value_tv, R.id.range_tv)) row.findViewById<TextView>(id).let {
                assertTrue("'${it.text}' unreadable: ${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0) }
    }

    @Test
    fun loggedOutIsSentToLogin() {
        // With no user logged in, opening the list starts the login screen straight away.
        val next = shadowOf(open()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        // Login gets report_list under cart_detail, the same key LegacyAccountSteps.logIn sets.
        assertEquals("report_list", next?.getStringExtra("cart_detail"))
    }
}
