package zalberen.com.zalberen.TestReports

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Job J29: my reports list (legacy "report_list" screen) and opening one report's detail. */
@RunWith(RobolectricTestRunner::class)
class ReportListTest {
    private fun open() = Robolectric.buildActivity(TestReportActivity::class.java, Intent().putExtra("report_list", true)).setup().get()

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
    fun loggedOutIsSentToLogin() {
        val next = shadowOf(open()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertEquals("report_list", next?.getStringExtra("cart_detail"))
    }
}
