package zalberen.com.zalberen.TestReports

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.EditText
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
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestReports.Fragment.OtherLabReportUploadFragment
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.startFacebookSdk
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Job J29: my reports list (legacy "report_list" screen) and opening one report's detail. */
@RunWith(RobolectricTestRunner::class)
class ReportListTest {
    private fun open() = Robolectric.buildActivity(TestReportActivity::class.java, Intent().putExtra("report_list", true)).setup().get()

    @Before
    fun sdk() = startFacebookSdk()

    @Test
    fun listsMyReportsAndOpensOne() {
        logIn()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_report_list)
        assertTrue("reports never listed", until { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
        assertTrue(texts(list).any { it.contains("Rahul Sharma") })
        list.getChildAt(0).findViewById<View>(R.id.ll_viewdetails).performClick()
        assertTrue("detail never opened", until { screen.supportFragmentManager.findFragmentByTag("ordered_report_detail")?.view != null })
        val detail = screen.supportFragmentManager.findFragmentByTag("ordered_report_detail")!!.requireView()
        assertTrue("no results shown", until { texts(detail).any { it.contains("Glucose Fasting") || it.contains("Haemoglobin") } })
    }

    @Test
    fun downloadsTheOpenedReportsPdf() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        logIn()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_report_list)
        assertTrue("reports never listed", until { list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.ll_viewdetails).performClick()
        val button = { screen.supportFragmentManager.findFragmentByTag("ordered_report_detail")?.view?.findViewById<View>(R.id.btn_downloadreport) }
        assertTrue("report not offered", until { button()?.visibility == View.VISIBLE })
        button()!!.performClick()
        var view: Intent? = null
        assertTrue("pdf never opened", until { view = shadowOf(screen).nextStartedActivity; view?.action == Intent.ACTION_VIEW })
        assertEquals("application/pdf", view!!.type)
        assertEquals("%PDF", String(File(view!!.data!!.path!!).readBytes().copyOf(4)))
    }

    @Test
    fun uploadedOtherLabReportIsListed() {
        logIn()
        val screen = open()
        screen.findViewById<View>(R.id.tv_uploadreport).performClick()
        until { screen.supportFragmentManager.findFragmentByTag("other Lab Reports")?.view != null }
        val upload = screen.supportFragmentManager.findFragmentByTag("other Lab Reports") as OtherLabReportUploadFragment
        val test = "Vitamin D " + System.nanoTime()
        upload.requireView().findViewById<EditText>(R.id.et_labname).setText("City Lab")
        upload.requireView().findViewById<EditText>(R.id.et_testname).setText(test)
        upload.requireView().findViewById<TextView>(R.id.tv_testdate).text = "03/14/2025"
        val file = File.createTempFile("report", ".pdf").apply { writeText("%PDF-1.4 other lab") }
        upload.onActivityResult(31, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        upload.requireView().findViewById<View>(R.id.btn_submit).performClick()
        assertTrue("upload never saved", until { screen.supportFragmentManager.findFragmentByTag("other Lab Reports") == null })
        val again = open()
        again.findViewById<View>(R.id.tv_otherlabs).performClick()
        val others = again.findViewById<RecyclerView>(R.id.recycler_otherlabreport_list)
        assertTrue("upload never listed", until { texts(others).any { it.contains(test) } })
    }

    @Test
    fun cumulativeResultsListRowsAndOpenATrend() {
        logIn()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_report_list)
        assertTrue("reports never listed", until { list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.continue_report_tv).performClick()
        val rows = { screen.supportFragmentManager.findFragmentByTag("cumulative report")?.view?.findViewById<LinearLayout>(R.id.lv_cReportParent) }
        assertTrue("no cumulative rows", until { (rows()?.childCount ?: 0) > 0 })
        rows()!!.getChildAt(0).findViewById<View>(R.id.tends_tv).performClick()
        assertTrue("trend never opened", until { screen.supportFragmentManager.findFragmentByTag("trends")?.view != null })
    }

    @Test
    fun loggedOutIsSentToLogin() {
        val next = shadowOf(open()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertEquals("report_list", next?.getStringExtra("cart_detail"))
    }
}
