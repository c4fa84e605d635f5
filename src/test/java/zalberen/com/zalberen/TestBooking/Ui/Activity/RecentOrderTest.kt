package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.placeOrder
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Job J25: track my latest order and open its details. */
@RunWith(RobolectricTestRunner::class)
class RecentOrderTest {
    @Test
    fun tracksTheLatestOrderAndOpensItsDetails() {
        logIn()
        val orderId = placeOrder()
        val screen = Robolectric.buildActivity(RecentOrderActivity::class.java).setup().get()
        assertTrue("order never tracked", until { screen.findViewById<TextView>(R.id.tv_orderid).text.toString() == orderId })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cv_track).visibility)
        until { screen.orderDetail != null }
        screen.findViewById<View>(R.id.tv_viewdetails).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(BookingDetailActivity::class.java.name, next?.component?.className)
        assertEquals(orderId, next?.getStringExtra("order_id"))
    }
}
