/*
 * Drives the test details screen in Robolectric. Each case opens TestDetailActivity for a test id,
 * waits for its name, taps add-to-cart and polls the cart counter kept in PreferenceUtil. One case
 * expects a second add of the same test to raise a toast and leave the counter at 1. The other
 * walks the details and cart screens through the lifecycle order a device uses, and checks that
 * the details screen reloads with its badge and price on return.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import base.util.PreferenceUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R

/** Job: a test's details and adding it to the session cart (the backend stand-in answers). */
@RunWith(RobolectricTestRunner::class)
class LegacyTestDetailTest {
    /**
     * Polls probe until it returns non-null or limitMillis of wall time pass, running 200 ms of
     * queued main-looper work each round. It returns null on timeout, so a caller that ignores the
     * result relies on a later assertion to fail. takeIf turns a condition into a probe by
     * yielding null while the condition is false.
     */
    private fun <T> waitFor(limitMillis: Long = 20_000, probe: () -> T?): T? {
        val end = System.currentTimeMillis() + limitMillis
        var v = probe()
        while (v == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            v = probe()
        }
        return v
    }

    private fun details(testId: String): ActivityController<TestDetailActivity> {
        val model = TestListModel().apply { setTID(testId); setCityid("1") }
        val intent = Intent(RuntimeEnvironment.getApplication(), TestDetailActivity::class.java).putExtra("test_detail_model", model)
        val details = Robolectric.buildActivity(TestDetailActivity::class.java, intent).setup()
        waitFor { details.get().findViewById<TextView>(R.id.tv_testName).text.takeIf { it.isNotEmpty() } }
        return details
    }

    private fun open(testId: String) = details(testId).get()

    private fun addAndWait(screen: TestDetailActivity, count: Int) {
        tap(screen.findViewById(R.id.iv_addToCart))
        // Waits until the stored counter equals count exactly, e.g. 2 once a second distinct test
        // has been added.
        waitFor { PreferenceUtil.getInt(screen, "cart_items_counter").takeIf { it == count } }
    }


    @Test
    fun theSameTestIsNotAddedTwice() {
        val screen = open("T001")
        addAndWait(screen, 1)
        // A second details screen for the same id. The toast is read straight after the click, and
        // the counter must stay at 1.
        open("T001").findViewById<View>(R.id.iv_addToCart).performClick()
        assertEquals(screen.getString(R.string.duplicate_test), ShadowToast.getTextOfLatestToast())
        assertEquals(1, PreferenceUtil.getInt(screen, "cart_items_counter"))
    }

    @Test
    fun backFromTheCartTheDetailsStandWithBadgeAndTotal() {
        // Each pass holds the counter, the test id and the cart total. The second pass adds T005
        // beside T001, which takes the total from 350 to 800.
        for ((n, id, total) in listOf(Triple(1, "T001", "350"), Triple(2, "T005", "800"))) {
            val details = details(id)
            val screen = details.get()
            addAndWait(screen, n)
            tap(screen.findViewById(R.id.cv_cart))
            // Pause details, create the cart from the intent details started, then stop details,
            // in the order Android uses when one activity opens another.
            details.pause()
            val cart = Robolectric.buildActivity(BookATestActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
            details.stop()
            assertEquals("₹ $total/-", waitFor { cart.get().findViewById<TextView>(R.id.tv_totalcost).text.toString().takeIf { it == "₹ $total/-" } })
            val pages = screen.findViewById<ViewPager>(R.id.pager_offers).adapter
            cart.pause()
            details.restart().start().resume()
            cart.stop().destroy()
            // A new offers adapter, compared by identity with the one kept before, shows that the
            // details screen reloaded after its restart.
            waitFor { screen.findViewById<ViewPager>(R.id.pager_offers).adapter.takeIf { it !== pages } }
            assertFalse(screen.isFinishing)
            assertEquals("$n", screen.findViewById<TextView>(R.id.tv_cartCounter).text.toString())
            assertEquals("₹ $total.00/-", screen.findViewById<TextView>(R.id.tv_price).text.toString())
        }
    }
}
