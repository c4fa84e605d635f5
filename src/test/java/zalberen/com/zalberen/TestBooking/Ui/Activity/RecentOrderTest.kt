/*
 * Follows a placed order from the recent-order screen to its details and the help screen, using
 * the LegacyDrive helpers and Fitness.tap. The fixed 360x640 dp configuration lays views out with
 * a size, so tap can reach them. RecentOrderActivity must show the order id and the tracking card,
 * then open BookingDetailActivity with order_id. Both the detail screen and TrackPhleboActivity
 * must open NeedHelpActivity from their help icon.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.placeOrder
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.Fitness.tap

/** Job: track my latest order and open its details (taps only on views with a size, on a 360x640 dp phone). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RecentOrderTest {
    @Test
    fun tracksTheLatestOrderAndOpensItsDetails() {
        logIn()
        val orderId = placeOrder()
        val screen = Robolectric.buildActivity(RecentOrderActivity::class.java).setup().get()
        assertTrue("order never tracked", until { screen.findViewById<TextView>(R.id.tv_orderid).text.toString() == orderId })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cv_track).visibility)
        // View details is tapped only after orderDetail has loaded, since the intent checked below
        // must carry that order's id.
        until { screen.orderDetail != null }
        tap(screen.findViewById(R.id.tv_viewdetails))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(BookingDetailActivity::class.java.name, next?.component?.className)
        assertEquals(orderId, next?.getStringExtra("order_id"))
        // Need help, from the order's details and from the technician's tracking page.
        val detail = Robolectric.buildActivity(BookingDetailActivity::class.java, next).setup().get()
        // An already true condition, used to let the new screen settle before its help icon is
        // tapped. The tracking screen below does the same.
        until { true }
        tap(detail.findViewById(R.id.iv_needhelp))
        assertEquals(NeedHelpActivity::class.java.name, shadowOf(detail).nextStartedActivity?.component?.className)
        // about:blank gives the tracking page a URL that loads nothing.
        val track = Robolectric.buildActivity(TrackPhleboActivity::class.java, Intent().putExtra("track_url", "about:blank")).setup().get()
        until { true }
        tap(track.findViewById(R.id.iv_needhelp))
        assertEquals(NeedHelpActivity::class.java.name, shadowOf(track).nextStartedActivity?.component?.className)
    }
}
