/*
 * Covers the bookings screens through Robolectric with the LegacyDrive helpers: logIn and
 * placeOrder create an order, and openList waits for MyBookingsActivity to list orders. Rows are
 * matched by order_id to the display id the list shows. Reorder, started from a row or from
 * BookingDetailActivity, must pass through a confirmation fragment's OK and open
 * BookATestActivity. CancelOrderReasonActivity is built with an order id as InvoiceID and checked
 * for its reason validation, toast and result code.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.placeOrder
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Job: my bookings list, reorder and cancel (legacy screens, backend stand-in answers). */
@RunWith(RobolectricTestRunner::class)
class MyBookingsTest {
    private fun openList(): MyBookingsActivity {
        val screen = Robolectric.buildActivity(MyBookingsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_test_list)
        // Fails the test unless the adapter reports at least one row. The activity is returned for
        // its ordersList and views.
        assertTrue("orders never listed", until { (list.adapter?.itemCount ?: 0) > 0 })
        return screen
    }

    @Test
    fun listsMyPlacedOrder() {
        logIn()
        val orderId = placeOrder()
        val screen = openList()
        // The order is found by the id placeOrder returned; first throws if the list lacks it,
        // which also fails the test.
        val shown = screen.ordersList.first { it.order_id == orderId }
        // The until only waits; the assertTrue that follows carries the check.
        until { texts(screen.findViewById(R.id.recycler_test_list)).contains(shown.display_order_id) }
        assertTrue(texts(screen.findViewById(R.id.recycler_test_list)).contains(shown.display_order_id))
    }

    @Test
    fun loggedOutIsSentToLogin() {
        // There is no logIn here, so the screen opens signed out and must start LoginActivity with
        // cart_detail set to "My Orders".
        val screen = Robolectric.buildActivity(MyBookingsActivity::class.java).setup().get()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertEquals("My Orders", next?.getStringExtra("cart_detail"))
    }

    @Test
    fun reorderRefillsTheCartAndOpensBooking() {
        logIn()
        placeOrder()
        val screen = openList()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_test_list)
        // The click brings up a confirmation fragment, and OK is pressed on the latest fragment
        // added.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_reorder).performClick()
        until { screen.supportFragmentManager.fragments.isNotEmpty() }
        screen.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_ok).performClick()
        var next: Intent? = null
        // next is assigned inside the condition, so the started intent is kept once it appears.
        assertTrue("booking never opened", until { next = shadowOf(screen).nextStartedActivity; next != null })
        assertEquals(BookATestActivity::class.java.name, next!!.component?.className)
        // The reordered item T002 may sit in the cart under either id field, so both are accepted.
        assertTrue(PreferenceUtil.getCartItems(screen).any { it.getPID() == "T002" || it.getTID() == "T002" })
    }

    @Test
    fun detailShowsTheOrdersTestsAndReordersThem() {
        logIn()
        val orderId = placeOrder()
        val screen = openList()
        val row = screen.ordersList.indexOfFirst { it.order_id == orderId }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_test_list)
        // A RecyclerView binds only rows near its visible area, so the list is scrolled to the
        // order's row and waited on before its holder is used.
        list.scrollToPosition(row); until { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_detail).performClick()
        val detail = Robolectric.buildActivity(BookingDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val tests = detail.findViewById<LinearLayout>(R.id.lv_testDetailParent)
        assertTrue("tests never shown", until { tests.childCount > 0 })
        assertTrue(texts(tests).toString(), texts(tests).containsAll(listOf("1. Glucose Fasting", "Pre test information : 8 hours fasting required")))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btn_reorder).visibility)
        detail.findViewById<View>(R.id.btn_reorder).performClick()
        until { detail.supportFragmentManager.fragments.isNotEmpty() }
        detail.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_ok).performClick()
        var next: Intent? = null
        assertTrue("booking never opened", until { next = shadowOf(detail).nextStartedActivity; next != null })
        assertEquals(BookATestActivity::class.java.name, next!!.component?.className)
    }

    /**
     * The order id goes in the InvoiceID extra that the cancel screen reads.
     */
    private fun openCancel(orderId: String) =
        Robolectric.buildActivity(CancelOrderReasonActivity::class.java, Intent().putExtra("InvoiceID", orderId)).setup().get()

    @Test
    fun cancelWithAReasonCancelsAndReturns() {
        logIn()
        val screen = openCancel(placeOrder())
        screen.findViewById<Spinner>(R.id.spin_reason).setSelection(2)
        // A condition that holds at once, placed between the spinner selection and the click so
        // queued work can run before Cancel is pressed. The same step appears in the next test.
        until { true }
        screen.findViewById<View>(R.id.btn_cancel_order).performClick()
        assertTrue("cancel never finished", until { screen.isFinishing })
        assertEquals(2, shadowOf(screen).resultCode)
        assertEquals(screen.getString(R.string.ordercancelledsuccessfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelNeedsAReasonAndOthersNeedsText() {
        // Any id serves here, since the test only exercises the checks made before a cancel.
        val screen = openCancel("any")
        screen.findViewById<View>(R.id.btn_cancel_order).performClick()
        assertEquals(screen.getString(R.string.pleaseselectcancelreason), ShadowToast.getTextOfLatestToast())
        // Position 4 is the choice the test expects to reveal the free-text reason field, which
        // must then be non-empty.
        screen.findViewById<Spinner>(R.id.spin_reason).setSelection(4)
        until { true }
        assertEquals(View.VISIBLE, screen.findViewById<EditText>(R.id.et_cancelreason).visibility)
        screen.findViewById<View>(R.id.btn_cancel_order).performClick()
        assertEquals(screen.getString(R.string.pleaseenteracancelreason), ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
    }
}
