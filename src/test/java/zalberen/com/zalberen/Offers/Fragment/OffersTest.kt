/*
 * Robolectric tests that drive the offer list hosted in MainActivity. openOffer stores a selected
 * city, builds the activity, puts OffersListFragment in place under the tag "offers", runs the
 * main looper and waits for exactly two offer rows before tapping one. It returns the activity
 * together with the view of the fragment tagged "offer". Each test starts from that pair and then
 * presses back or Book Now. The tests check the toolbar title, the texts of the test detail
 * fragment, and the back stack with the dashboard fragment.
 */
package zalberen.com.zalberen.Offers.Fragment

import android.os.Looper
import zalberen.com.zalberen.Fitness.waitFor
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.robolectric.RuntimeEnvironment
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.startFacebookSdk
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestBooking.Ui.Fragment.TestDetailFragment
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel

/** Job: see the offers (hosted in the legacy home) and act on one. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    /**
     * Reads the toolbar title as a plain string, so the tests can compare it with resource strings
     * and offer names before and after navigation.
     */
    private fun title(a: MainActivity) = a.findViewById<Toolbar>(R.id.toolbar).title.toString()

    /** Opens the offer list over the home screen, waits for its rows and taps the offer at [index]. */
    private fun openOffer(index: Int): Pair<MainActivity, View> {
        val ctx = RuntimeEnvironment.getApplication()
        // The city goes into preferences before the activity is built, so it is already stored
        // when setup runs.
        PreferenceUtil.setSelectedCity(ctx, BookTestCitiesModel().apply { setCID("1"); setCityName("New Delhi") })
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.setFragment(OffersListFragment(), "offers")
        // Runs whatever the main looper has queued, such as a pending fragment commit, before the
        // tag lookup below; the !! fails the test if the fragment is still not added.
        shadowOf(Looper.getMainLooper()).idle()
        val list = a.supportFragmentManager.findFragmentByTag("offers")!!.requireView().findViewById<LinearLayout>(R.id.layout_offerlist)
        // The rows can arrive after the first idle, so the test waits until exactly two rows are
        // present; this makes 0 and 1 the only indexes openOffer can tap.
        waitFor { list.childCount == 2 }
        assertEquals("Full body checkup at Rs 2499", list.getChildAt(0).findViewById<TextView>(R.id.tv_offername).text.toString())
        // Before any offer is tapped, the toolbar shows the list's own title string; the first
        // test later checks that back restores it.
        assertEquals(a.getString(R.string.offer_title), title(a))
        // The click goes to the row's layout_offer view, not the row itself; the second idle lets
        // the fragment tagged "offer" be added before it is looked up.
        list.getChildAt(index).findViewById<View>(R.id.layout_offer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return a to a.supportFragmentManager.findFragmentByTag("offer")!!.requireView()
    }


    @Test
    fun theTitleFollowsTheOfferShownAndBack() {
        // Row 1 is the second offer; opening it must put that offer's name in the toolbar.
        val (a, _) = openOffer(1)
        assertEquals("Rs 100 off above Rs 999", title(a))
        // Going back from the offer must set the toolbar title back to the list's title string.
        a.onBackPressed()
        assertEquals(a.getString(R.string.offer_title), title(a))
    }

    @Test
    fun aPackageOffersBookNowShowsThePackage() {
        // This is the only test that calls startFacebookSdk, and it does so before the offer
        // opens; it is also the only test that reaches the test detail fragment.
        startFacebookSdk()
        val (a, d) = openOffer(0)
        d.findViewById<View>(R.id.lt_bookNow).performClick()
        // shown looks the fragment up again on every call and yields an empty list while the
        // fragment or its view is absent, so until can poll it without a null error.
        val shown = { a.supportFragmentManager.findFragmentByTag("test_detail_fragment")?.view?.let { texts(it) } ?: emptyList() }
        assertTrue("package never shown", until { "Full Body Checkup" in shown() })
    }

    @Test
    fun aBookATestOfferLeadsBackToTheHomeScreen() {
        val (a, d) = openOffer(1)
        d.findViewById<View>(R.id.lt_bookNow).performClick()
        // The looper is run after Book Now so the resulting fragment changes are done before the
        // back stack is counted.
        shadowOf(Looper.getMainLooper()).idle()
        // For the second offer, Book Now leaves one back stack entry with the fragment tagged
        // dashboard_fragment visible, which shows the home screen again.
        assertEquals(1, a.supportFragmentManager.backStackEntryCount)
        assertTrue(a.supportFragmentManager.findFragmentByTag("dashboard_fragment")!!.isVisible)
    }
}
