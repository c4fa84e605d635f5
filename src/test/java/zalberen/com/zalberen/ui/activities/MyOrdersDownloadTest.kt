package zalberen.com.zalberen.ui.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.download.FileDownloadCallback
import app.download.callback.DownloadTarget
import app.download.callback.FileSaver
import app.helpers.SecurePreferences
import app.helpers.StorageDirs
import app.network.ApiManagerStop
import java.io.File
import java.net.URL
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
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
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.service.FileDownloaderService

/**
 * Job: downloading an order's report from My orders. My orders binds FileDownloaderService through its own connection
 * and downloads the picked report with it; the download's request stops at ApiManager (hidden key), and that failure
 * reaches My orders. A saved download is FileSaver given the stand-in's PDF as the body, on a background thread as the
 * download runs it.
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
        val screen = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        // bound as My orders binds it when an order's reports arrive; then the order's report picked as ReportItemHandler does
        screen.bindService(Intent(screen, FileDownloaderService::class.java), screen.serviceConnection, Context.BIND_AUTO_CREATE)
        shadowOf(Looper.getMainLooper()).idle()
        screen.viewModel.selectedOrder = OrderItem(labNumber = "LN2400001", createdDateTime = "2024-05-02")
        screen.reportUrl = "https://media.api.example/v1/sample/test/PKG001.pdf"
        val name = with(screen) { viewModel.selectedOrder.buildFileName(reportFileSuffix) }
        SecurePreferences.getDefault().putBoolean("storageAccess", true) // granted at an earlier download
        screen.openPdf(name, name, true)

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
}
