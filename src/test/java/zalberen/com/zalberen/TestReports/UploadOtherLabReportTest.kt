/*
 * Checks that another lab's report, uploaded by a fresh account, appears in its other-labs list.
 * The test opens My Reports and the upload fragment, then fills in the lab, a test name and a
 * date. It hands over a temporary PDF by calling onActivityResult directly instead of going
 * through a file picker. It then submits and waits for the fragment to be removed. A second list
 * screen is opened, so the listing cannot come from the first screen's state.
 */
package zalberen.com.zalberen.TestReports

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.startFacebookSdk
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity
import zalberen.com.zalberen.TestReports.Fragment.OtherLabReportUploadFragment
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.newAccount

/** Upload another lab's report on My Reports; it is listed under "other labs" when My Reports is opened again. */
@RunWith(RobolectricTestRunner::class)
class UploadOtherLabReportTest {
    private fun open() = Robolectric.buildActivity(TestReportActivity::class.java, Intent().putExtra("report_list", true)).setup().get()

    @Before
    fun sdk() = startFacebookSdk()

    @Test
    fun uploadedOtherLabReportIsListed() {
        logIn(newAccount())
        val screen = open()
        screen.findViewById<View>(R.id.tv_uploadreport).performClick()
        until { screen.supportFragmentManager.findFragmentByTag("other Lab Reports")?.view != null }
        val upload = screen.supportFragmentManager.findFragmentByTag("other Lab Reports") as OtherLabReportUploadFragment
        // The nanoTime suffix keeps the name unique across runs, so the final search cannot match
        // an older upload.
        val test = "Vitamin D " + System.nanoTime()
        upload.requireView().findViewById<EditText>(R.id.et_labname).setText("City Lab")
        upload.requireView().findViewById<EditText>(R.id.et_testname).setText(test)
        // The date is written straight into the TextView, skipping the date picker.
        upload.requireView().findViewById<TextView>(R.id.tv_testdate).text = "03/14/2025"
        val file = File.createTempFile("report", ".pdf").apply { writeText("%PDF-1.4 other lab") }
        // Delivers the pick result as a picker reply would: request code 31, RESULT_OK and a file
        // Uri to the temporary PDF.
        upload.onActivityResult(31, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        upload.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // The fragment's removal marks that the save finished.
        assertTrue("upload never saved", until { screen.supportFragmentManager.findFragmentByTag("other Lab Reports") == null })
        val again = open()
        again.findViewById<View>(R.id.tv_otherlabs).performClick()
        val others = again.findViewById<RecyclerView>(R.id.recycler_otherlabreport_list)
        assertTrue("upload never listed", until { texts(others).any { it.contains(test) } })
    }
}
