package zalberen.com.zalberen.ui.activities

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.download.FileDownloadCallback
import app.download.callback.DownloadTarget
import app.download.callback.FileSaver
import app.helpers.SecurePreferences
import app.helpers.StorageDirs
import com.google.gson.Gson
import app.network.ApiManagerStop
import java.io.File
import java.net.URL
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import reports.ui.ReportListFragment
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.network.request.report.LabReportAttributes
import zalberen.com.zalberen.network.request.report.LabReportRequest
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.report.labReport.LabReportData
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import zalberen.com.zalberen.service.FileDownloaderService

/**
 * Job: downloading an order's report from My orders. Given the order's reports, My orders binds FileDownloaderService
 * through its own connection, lists them in its sheet and downloads the report tapped there; the download's request
 * stops at ApiManager (hidden key), and that failure reaches My orders. A saved download is FileSaver given the
 * stand-in's PDF as the body, on a background thread as the download runs it.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerStop::class], qualifiers = "w360dp-h640dp")
class MyOrdersDownloadTest {
    @Test
    fun aStoppedDownloadEndsItsProgressAndASavedOneOpens() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FileDownloaderService::class.java).create().get()
        // Android hands the bound service's binder to the connection that binds it
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FileDownloaderService::class.java), service.onBind(null))
        NewPatientSession.signUp("1990-04-12") // a session to ask the stand-in with
        val screen = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        // No order the stand-in lists has a report (placed orders get new lab numbers, reports are seeded under others),
        // so the order is picked by hand, as OrderActionHandler picks it; its reports come from the stand-in
        val order = OrderItem(labNumber = "LN2400001", lastName = "Sharma", createdDateTime = "2024-05-02")
        screen.viewModel.selectedOrder = order
        val asked = JSONObject(Gson().toJson(LabReportRequest(LabReportAttributes(order.lastName, order.labNumber))))
        val reports = LegacyDrive.post("https://order.api.example/v1/report/labno-password", asked, SecurePreferences.getLogin().getString("token"))
        NewPatientSession.hand(screen, Gson().fromJson(reports.toString(), LabReportResponse::class.java), 1005)
        SecurePreferences.getDefault().putBoolean("storageAccess", true) // granted at an earlier download
        val sheet = screen.supportFragmentManager.findFragmentByTag("MyOrdersActivity") as ReportListFragment
        val row = sheet.binding!!.reportsList.getChildAt(0)
        assertEquals("Lab report LN2400001", row.findViewById<TextView>(R.id.tv_title).text.toString()) // the report's own label
        tap(row)

        assertTrue(LegacyDrive.until { ShadowToast.getTextOfLatestToast() == "Download failed please try again." })
        assertEquals(false, service.downloadStatus.value)
        assertFalse(screen.progressDialog!!.isShowing)

        // the name the download was started with (its timestamp set then), as the download's target holds it
        val file = File(StorageDirs.documentsDir, with(screen) { viewModel.selectedOrder.buildFileName(reportFileSuffix) })
        val pdf = URL(screen.reportUrl).readBytes()
        val target = DownloadTarget(service, file.name, file.parentFile).apply { setCallback(FileDownloadCallback(service)) }
        thread { FileSaver(target, pdf.toResponseBody("application/pdf".toMediaType())).save() }
        assertTrue(LegacyDrive.until { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(true, service.downloadStatus.value)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, opened.component?.className)
        assertEquals(Uri.fromFile(file), opened.getParcelableExtra<Uri>("labReportUri"))
        assertTrue(file.readText().startsWith("%PDF"))
    }

    /** An order whose reply holds no reports yet opens an empty report sheet instead of closing My orders. */
    @Test
    fun aReplyWithoutReportsOpensAnEmptySheet() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FileDownloaderService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FileDownloaderService::class.java), service.onBind(null))
        NewPatientSession.signUp("1990-04-12")
        val screen = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        NewPatientSession.hand(screen, LabReportResponse(LabReportData(isAvailable = false), status = 200), 1005)
        val sheet = screen.supportFragmentManager.findFragmentByTag("MyOrdersActivity") as ReportListFragment
        assertTrue(sheet.isAdded)
        assertEquals(0, sheet.binding!!.reportsList.childCount)
    }

    /** A downloaded report whose file is gone says so, and its loading ends so the screen can be left. */
    @Test
    fun aMissingReportFileSaysSoAndEndsTheLoading() {
        val file = Uri.fromFile(File(StorageDirs.documentsDir, "Lab report LN2400009.pdf"))
        val screen = Robolectric.buildActivity(PdfViewerActivity::class.java, Intent().putExtra("labReportUri", file)).setup().get()
        assertEquals("File not Found !", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.progressDialog!!.isShowing)
        assertTrue(LegacyDrive.until { !screen.progressDialog!!.isShowing })
    }
}
