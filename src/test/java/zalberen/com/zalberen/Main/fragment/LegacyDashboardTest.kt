/*
 * Builds MainActivity with a city saved as selected, then checks the dashboard's tiles, the
 * account tile and the version prompt. home saves the city id and name, builds the activity,
 * drains the main looper, and returns the activity with the view of the fragment tagged
 * "dashboard_fragment". The local tap advances the looper 100 ms, requires the tile to be shown
 * with a size, clicks it and returns the intent it started, so every tile check is also a
 * visibility check. The version tests read the prompt dialog, a saved flag and the log tag
 * "update".
 */
package zalberen.com.zalberen.Main.fragment

import android.Manifest
import android.os.Looper
import android.content.Intent
import android.os.AsyncTask
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPausedAsyncTask
import zalberen.com.zalberen.Fitness.waitFor
import android.view.View
import org.robolectric.RuntimeEnvironment
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import zalberen.com.zalberen.AccountDetail.MyAccount
import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity
import zalberen.com.zalberen.TestBooking.Ui.Activity.SearchDashboardActivty
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Job: the legacy home dashboard hosted by MainActivity - tiles by city, radiology centres, account. */
@RunWith(RobolectricTestRunner::class)
class LegacyDashboardTest {
    private fun home(cid: String, name: String): Pair<MainActivity, View> {
        val ctx = RuntimeEnvironment.getApplication()
        PreferenceUtil.setSelectedCity(ctx, BookTestCitiesModel().apply { setCID(cid); setCityName(name) })
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs the work queued during setup before the dashboard fragment is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle()
        return a to a.supportFragmentManager.findFragmentByTag("dashboard_fragment")!!.requireView()
    }

    /** Taps [id] as a user does: it must be on screen with a size; returns the screen the tap started. */
    private fun tap(a: MainActivity, v: View, id: Int): Intent? {
        // Advancing the looper 100 ms first lets delayed posted work run before the tile's
        // visibility and size are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val tile = v.findViewById<View>(id)
        val name = v.resources.getResourceEntryName(id)
        assertTrue("$name is not shown", tile.isShown)
        assertTrue("$name has no size", tile.width > 0 && tile.height > 0)
        tile.performClick()
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun cityHomeOffersBothBookingsAndItsTilesOpenTheirScreens() {
        val (a, v) = home("1", "New Delhi")
        // City "1" shows the combined booking block, so the test waits for the single book-test
        // card to go GONE before checking the layout.
        waitFor { v.findViewById<View>(R.id.cv_booktestParent).visibility == View.GONE }
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.ll_bookboth).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.cv_booktestParent).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.lv_cartCounter).visibility)
        val bookTest = tap(a, v, R.id.rl_bookTest)
        assertEquals(BookATestActivity::class.java.name, bookTest?.component?.className)
        // The book-test tile and the package tile both open BookATestActivity with cart_detail
        // "TEST_LIST". They are told apart by RequestType: 4 for tests and 1 for packages.
        assertEquals("TEST_LIST" to 4, bookTest!!.getStringExtra("cart_detail") to bookTest.getIntExtra("RequestType", 0))
        val rad = tap(a, v, R.id.rl_bookRadiology)
        assertEquals(BookRadiologyTest::class.java.name, rad?.component?.className)
        // The radiology booking tile passes the centre list as a string extra, which must name a
        // seed centre.
        assertTrue(rad!!.getStringExtra("centers")!!.contains("Connaught Place Imaging"))
        val packages = tap(a, v, R.id.lv_testPackage)
        assertEquals(BookATestActivity::class.java.name, packages?.component?.className)
        assertEquals("TEST_LIST" to 1, packages!!.getStringExtra("cart_detail") to packages.getIntExtra("RequestType", 0))
        val radiology = tap(a, v, R.id.lv_radiology)
        assertEquals(BookRadiologyTest::class.java.name, radiology?.component?.className)
        assertEquals("radiology_centerslist", radiology!!.getStringExtra("cart_detail"))
        assertEquals(TestReportActivity::class.java.name, tap(a, v, R.id.lv_testReport)?.component?.className)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(FindLabLocationActivity::class.java.name, tap(a, v, R.id.lv_locateLab)?.component?.className)
        assertEquals(SearchDashboardActivty::class.java.name, tap(a, v, R.id.ll_searchtests)?.component?.className)
        val cart = tap(a, v, R.id.layout_mycart)
        assertEquals(BookATestActivity::class.java.name, cart?.component?.className)
        // The cart tile also opens BookATestActivity, marked by the cart_detail string resource.
        assertEquals(a.getString(R.string.cart_detail), cart!!.getStringExtra("cart_detail"))
    }

    @Test
    fun withoutABookingCityTheTestTilesHideAndTheCartShows() {
        // With city id "0", the test tiles are gone and the cart counter shows, the reverse of
        // what city "1" gives.
        val (a, v) = home("0", "Other")
        assertEquals(View.GONE, v.findViewById<View>(R.id.lv_bookTestParent).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.lv_testPackage).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.lv_cartCounter).visibility)
    }

    @Test
    fun accountTileAsksAGuestToLogInAndOpensAMembersAccount() {
        val (a, v) = home("1", "New Delhi")
        // For a guest, the account tile opens login with cart_detail "MY Account". Once the login
        // status is set on the same screen, the same tile opens the account screen.
        val login = tap(a, v, R.id.layout_myaccount)
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        assertEquals("MY Account", login?.getStringExtra("cart_detail"))
        PreferenceUtil.setLoginStatus(a, true)
        assertEquals(MyAccount::class.java.name, tap(a, v, R.id.layout_myaccount)?.component?.className)
    }

    @Test
    fun anOlderVersionIsOfferedTheStoresAndIgnoreStopsTheCheck() {
        val ctx = RuntimeEnvironment.getApplication()
        // Lowering the installed versionName to "0.9" makes it older than the "1.0" the prompt
        // names, which brings up the dialog.
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).versionName = "0.9"
        val a = home("1", "New Delhi").first
        waitFor { a.supportFragmentManager.findFragmentByTag("lalpathlab") != null }
        val d = (a.supportFragmentManager.findFragmentByTag("lalpathlab") as DialogFragment).requireView()
        assertEquals("Version (1.0)", d.findViewById<TextView>(R.id.tv_feature_detail).text.toString())
        assertEquals(listOf("Download", "Ignore"), listOf(R.id.tv_download, R.id.tv_ignore).map { d.findViewById<TextView>(it).text.toString() })
        d.findViewById<View>(R.id.tv_download).performClick()
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Download starts a VIEW intent for the store page of this package.
        assertEquals("https://play.google.com/store/apps/details?id=${ctx.packageName}&hl=en", store.dataString)
        d.findViewById<View>(R.id.tv_ignore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(a.supportFragmentManager.findFragmentByTag("lalpathlab"))
        assertTrue(ctx.getSharedPreferences("lalpath", 0).getBoolean("update_check", false))
        var checks = 0
        // From here on, every AsyncTask bumps checks before it runs on the thread pool. Building a
        // new home then starts none, which shows that the saved update_check flag skips the
        // version check.
        ShadowPausedAsyncTask.overrideExecutor { checks++; AsyncTask.THREAD_POOL_EXECUTOR.execute(it) }
        home("1", "New Delhi")
        assertEquals(0, checks)
    }

    @Test
    fun theSameVersionAsTheStoresShowsNoPrompt() {
        val a = home("1", "New Delhi").first
        // The check logs under "update", with the store's version at the end of the first message.
        // With versionName not lowered, no prompt fragment is added.
        waitFor { ShadowLog.getLogsForTag("update").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("update")[0].msg.endsWith("playstore version 1.0"))
        assertNull(a.supportFragmentManager.findFragmentByTag("lalpathlab"))
    }
}
