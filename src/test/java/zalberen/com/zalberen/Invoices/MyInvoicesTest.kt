/*
 * Logs in, places four orders and opens the invoice list at a 360 x 640 dp size. It then checks
 * that the last invoice row can be scrolled into view and that its download button starts a PDF
 * viewer intent. Each wait goes through until, and its boolean result is asserted with a message
 * naming what never happened.
 */
package zalberen.com.zalberen.Invoices

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.placeOrder
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Job: my invoices list and downloading one as a PDF. */
@RunWith(RobolectricTestRunner::class)
class MyInvoicesTest {
    /** Four or more invoices on a 360 x 640 dp phone: the last row, scrolled to, downloads its PDF. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun listsMyInvoicesAndOpensTheLastOnesPdf() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        logIn()
        // Four orders give at least four rows, the count the list is awaited for below.
        repeat(4) { placeOrder() }
        val screen = Robolectric.buildActivity(MyInvoicesActivity::class.java).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.layout_invoices)
        assertTrue("invoices never listed", until { rows.childCount >= 4 })
        assertTrue(texts(rows).any { it.startsWith("Lab No: ") })
        val download = rows.getChildAt(rows.childCount - 1).findViewById<View>(R.id.btn_downloadinvoice)
        until { true } // the rows' layout pass
        // Asks the button's parents to scroll its own bounds into view at once; the next line then
        // requires some part of it to be visible.
        download.requestRectangleOnScreen(Rect(0, 0, download.width, download.height), true)
        assertTrue("the last row's Download can't be scrolled to", download.getGlobalVisibleRect(Rect()))
        tap(download)
        var next: Intent? = null
        // next is set inside the polled lambda, so after a true result it holds the started
        // intent. That intent is then checked for a VIEW action and the PDF MIME type.
        assertTrue("pdf never opened", until { next = shadowOf(screen).nextStartedActivity; next != null })
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertEquals("application/pdf", next!!.type)
    }
}
