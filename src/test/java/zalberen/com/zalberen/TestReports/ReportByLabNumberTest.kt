/*
 * Fetches a report by lab number and last name without logging in, through three entry points.
 * These are the report screen's own fields (ask), the lab-number login fragment placed on that
 * screen (askByForm), and a report link handed to the home screen as extras. Write access to
 * external storage is granted before each test; one test denies it to show that the fetch waits
 * for the grant. Replies are awaited with until, and outcomes are read from toasts, from fragments
 * found by tag, and from the Intents the screen starts.
 */
package zalberen.com.zalberen.TestReports

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity
import zalberen.com.zalberen.TestReports.Fragment.GetReportAuthFragement
import zalberen.com.zalberen.TestReports.Fragment.ShowReportFragment
import zalberen.com.zalberen.TestReports.Model.GetReportByLabModel

/** Job: get a report with lab number + last name, without logging in (report main menu). */
@RunWith(DeviceRunner::class)
class ReportByLabNumberTest {
    /**
     * Runs before every test. The denial test revokes the permission itself and grants it again
     * partway through.
     */
    @Before
    fun storage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * A match should show a fragment tagged report_types; a miss should show only a toast.
     */
    private fun ask(labNo: String, lastName: String): TestReportActivity {
        val screen = Robolectric.buildActivity(TestReportActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edt_labNo).setText(labNo)
        screen.findViewById<EditText>(R.id.edt_lastname).setText(lastName)
        screen.findViewById<View>(R.id.btn_loginLabNo).performClick()
        return screen
    }

    @Test
    fun rightLabNumberAndNameListsTheReport() {
        val screen = ask("LN2400001", "Sharma")
        // The fragment is added after the reply arrives, and its view exists only once it has been
        // created, so both are awaited.
        assertTrue("report types never shown", until { screen.supportFragmentManager.findFragmentByTag("report_types")?.view != null })
        val types = screen.supportFragmentManager.findFragmentByTag("report_types")!!.requireView()
        // At least one report-type row must be listed for the seed lab number.
        assertTrue(types.findViewById<LinearLayout>(R.id.layout_reporttype).childCount > 0)
    }

    @Test
    fun wrongLastNameShowsTheServersMessage() {
        val screen = ask("LN2400001", "Nobody")
        // Waits for any toast, then checks its text against the server's message.
        assertTrue(until { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("No record for this lab number and last name", ShadowToast.getTextOfLatestToast())
        assertNull(screen.supportFragmentManager.findFragmentByTag("report_types"))
    }

    @Test
    fun aReportLinkWithAWrongLastNameSaysWhy() {
        // The link's extras as the splash forwards them to the home.
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("labno", "LN2400001").putExtra("password", "Nobody").putExtra("type", "reports")
        // The extras imitate a report link: labno, the last name under the password key, and type
        // reports. The home screen must toast the failure and start nothing.
        val home = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        assertTrue(until { ShadowToast.getTextOfLatestToast() == "No report found for this lab number and last name" })
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** Opens the lab-number login form, fills in the seed report's lab number and name, and taps login. */
    private fun askByForm(): TestReportActivity {
        val screen = Robolectric.buildActivity(TestReportActivity::class.java).setup().get()
        val form = GetReportAuthFragement()
        screen.setFragment(form, "report_by_lab")
        // Idling the main looper runs the pending work, so requireView below finds the form's view
        // instead of throwing.
        shadowOf(Looper.getMainLooper()).idle()
        form.requireView().findViewById<EditText>(R.id.edt_labNo).setText("LN2400001")
        form.requireView().findViewById<EditText>(R.id.edt_lastname).setText("Sharma")
        form.requireView().findViewById<View>(R.id.btn_login).performClick()
        return screen
    }

    @Test
    fun aReportFetchedByLabNumberIsSavedInTheAppsOwnStorage() {
        val screen = askByForm()
        var chooser: Intent? = null
        // A successful fetch starts a chooser. The viewer Intent is wrapped inside it under
        // EXTRA_INTENT.
        assertTrue("report never offered", until { chooser = shadowOf(screen).nextStartedActivity; chooser != null })
        @Suppress("DEPRECATION") val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The viewer gets a content Uri with leave to read it: Android 7+ refuses to hand out a file Uri.
        assertEquals("content", view.data!!.scheme)
        // Without the read-grant flag, the chosen viewer could not open the content Uri.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The Uri path names the external_files root, the folder and report.pdf. The next line
        // checks that the file really exists under getExternalFilesDir.
        assertEquals("/external_files/Acme_Diagnostics/report.pdf", view.data!!.path)
        assertTrue(File(screen.getExternalFilesDir(null), "Acme_Diagnostics/report.pdf").exists())
    }

    @Test
    fun aReportWhoseFileFailsToDownloadIsNotOpened() {
        val screen = Robolectric.buildActivity(TestReportActivity::class.java).setup().get()
        val form = GetReportAuthFragement()
        screen.setFragment(form, "report_by_lab")
        shadowOf(Looper.getMainLooper()).idle()
        // The server says the report is ready, but its file link answers 404.
        form.handleResponse("{\"pdfURL\":\"https://order.api.example/v1/files/gone/report-LN2400001.pdf\",\"status\":\"success\"}", "/json/displayreport")
        assertTrue("no failure shown", until { ShadowToast.getTextOfLatestToast() != null })
        // A failed download must end with the not-found toast and no chooser.
        assertEquals(screen.getString(R.string.reportnotfound), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aShownReportLoadsItsPdf() {
        val screen = Robolectric.buildActivity(TestReportActivity::class.java).setup().get()
        // The model is parsed with Gson and passed as a Parcelable argument under the key report.
        val report = Gson().fromJson("{\"pdfURL\":\"https://media.example/LN2400001.pdf\",\"status\":\"success\"}", GetReportByLabModel::class.java)
        val shown = ShowReportFragment().apply { arguments = Bundle().apply { putParcelable("report", report) } }
        screen.setFragment(shown, "show_report")
        shadowOf(Looper.getMainLooper()).idle()
        // Expects the embedded document viewer URL, with the report's pdfURL appended unencoded as
        // the url parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://media.example/LN2400001.pdf",
            shadowOf(shown.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theReportIsFetchedOnceStorageIsGranted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Denied first, so the tap in askByForm should make the screen request the permission
        // instead of fetching.
        app.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = askByForm()
        // Keeps the request the screen made, so the result can be replayed with its own request
        // code and permission list.
        val asked = shadowOf(screen).lastRequestedPermission
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission callback is invoked by hand with a granted result. The fetch must then go
        // ahead and end in a chooser.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue("report never fetched after the grant", until { shadowOf(screen).nextStartedActivity?.action == Intent.ACTION_CHOOSER })
    }

    @Test
    fun labNumberAndLastNameAreRequired() {
        // Both checks run on the click before any request, so each toast is read at once. The
        // second call builds a new screen.
        val screen = ask("", "Sharma")
        assertEquals(screen.getString(R.string.enter_lab_no), ShadowToast.getTextOfLatestToast())
        ask("LN2400001", "")
        assertEquals(screen.getString(R.string.enter_last_name), ShadowToast.getTextOfLatestToast())
    }
}
