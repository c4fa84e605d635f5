package zalberen.com.zalberen.Invoices

import android.Manifest
import android.content.Intent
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
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.placeOrder
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Job J28: my invoices list and downloading one as a PDF. */
@RunWith(RobolectricTestRunner::class)
class MyInvoicesTest {
    @Test
    fun listsMyInvoiceAndOpensItsPdf() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        logIn()
        placeOrder()
        val screen = Robolectric.buildActivity(MyInvoicesActivity::class.java).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.layout_invoices)
        assertTrue("invoices never listed", until { rows.childCount > 0 })
        assertTrue(texts(rows).any { it.startsWith("Lab No: ") })
        rows.getChildAt(0).findViewById<View>(R.id.btn_downloadinvoice).performClick()
        var next: Intent? = null
        assertTrue("pdf never opened", until { next = shadowOf(screen).nextStartedActivity; next != null })
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertEquals("application/pdf", next!!.type)
    }
}
