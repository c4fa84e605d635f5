package zalberen.com.zalberen.Main.fragment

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
import zalberen.com.zalberen.AccountDetail.MyAccount
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Job J11: the legacy home dashboard hosted by MainActivity - tiles by city, radiology centres, account. */
@RunWith(RobolectricTestRunner::class)
class LegacyDashboardTest {
    private fun home(cid: String, name: String): Pair<MainActivity, View> {
        val ctx = RuntimeEnvironment.getApplication()
        PreferenceUtil.setSelectedCity(ctx, BookTestCitiesModel().apply { setCID(cid); setCityName(name) })
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a to a.supportFragmentManager.findFragmentByTag("dashboard_fragment")!!.requireView()
    }

    @Test
    fun cityHomeOffersBothBookingsAndItsTilesOpenTheirScreens() {
        val (a, v) = home("1", "New Delhi")
        waitFor { v.findViewById<View>(R.id.cv_booktestParent).visibility == View.GONE }
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.ll_bookboth).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.cv_booktestParent).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.lv_testPackage).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.lv_cartCounter).visibility)
        v.findViewById<View>(R.id.rl_bookRadiology).performClick()
        val rad = shadowOf(a).nextStartedActivity
        assertEquals(BookRadiologyTest::class.java.name, rad?.component?.className)
        assertTrue(rad!!.getStringExtra("centers")!!.contains("Connaught Place Imaging"))
        v.findViewById<View>(R.id.lv_testReport).performClick()
        assertEquals(TestReportActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }

    @Test
    fun withoutABookingCityTheTestTilesHideAndTheCartShows() {
        val (a, v) = home("0", "Other")
        assertEquals(View.GONE, v.findViewById<View>(R.id.lv_bookTestParent).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.lv_testPackage).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.lv_cartCounter).visibility)
    }

    @Test
    fun accountTileAsksAGuestToLogInAndOpensAMembersAccount() {
        val (a, v) = home("1", "New Delhi")
        v.findViewById<View>(R.id.layout_myaccount).performClick()
        val login = shadowOf(a).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        assertEquals("MY Account", login?.getStringExtra("cart_detail"))
        PreferenceUtil.setLoginStatus(a, true)
        v.findViewById<View>(R.id.layout_myaccount).performClick()
        assertEquals(MyAccount::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }

    @Test
    fun anOlderVersionIsOfferedTheStoresAndIgnoreStopsTheCheck() {
        val ctx = RuntimeEnvironment.getApplication()
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).versionName = "0.9"
        val a = home("1", "New Delhi").first
        waitFor { a.supportFragmentManager.findFragmentByTag("lalpathlab") != null }
        val d = (a.supportFragmentManager.findFragmentByTag("lalpathlab") as DialogFragment).requireView()
        assertEquals("Version (1.0)", d.findViewById<TextView>(R.id.tv_feature_detail).text.toString())
        assertEquals(listOf("Download", "Ignore"), listOf(R.id.tv_download, R.id.tv_ignore).map { d.findViewById<TextView>(it).text.toString() })
        d.findViewById<View>(R.id.tv_download).performClick()
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${ctx.packageName}&hl=en", store.dataString)
        d.findViewById<View>(R.id.tv_ignore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(a.supportFragmentManager.findFragmentByTag("lalpathlab"))
        assertTrue(ctx.getSharedPreferences("lalpath", 0).getBoolean("update_check", false))
        var checks = 0
        ShadowPausedAsyncTask.overrideExecutor { checks++; AsyncTask.THREAD_POOL_EXECUTOR.execute(it) }
        home("1", "New Delhi")
        assertEquals(0, checks)
    }

    @Test
    fun theSameVersionAsTheStoresShowsNoPrompt() {
        val a = home("1", "New Delhi").first
        waitFor { ShadowLog.getLogsForTag("update").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("update")[0].msg.endsWith("playstore version 1.0"))
        assertNull(a.supportFragmentManager.findFragmentByTag("lalpathlab"))
    }
}
