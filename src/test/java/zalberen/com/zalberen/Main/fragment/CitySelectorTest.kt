package zalberen.com.zalberen.Main.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.util.PreferenceUtil
import base.util.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.SplashActivity

/** Job: the legacy splash sends a user without a city to the city picker; the picked city is the one booking and checkout read. */
@RunWith(RobolectricTestRunner::class)
class CitySelectorTest {
    @Test
    fun splashOpensThePickerAndThePickedCityLeadsHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue("splash never routed", until { shadowOf(splash).peekNextStartedActivity() != null })
        assertEquals(CitySelctorActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        val picker = Robolectric.buildActivity(CitySelctorActivity::class.java).setup().get()
        val list = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        assertTrue("cities never listed", until { list.childCount > 0 })
        val mumbai = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Mumbai") }
        mumbai.findViewById<View>(R.id.relay_parent).performClick()
        assertTrue("home never opened", until { shadowOf(picker).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(picker).nextStartedActivity.component?.className)
        assertEquals("2", Utility.getCityID(picker))
        assertEquals("Mumbai", PreferenceUtil.getLocationName(picker))

        // A returning user keeps the city: the next start opens the home.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue("splash never routed again", until { shadowOf(again).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    /** Play services are missing here: the check the splash posted at start runs after it has routed and finished, and puts no dialog on it. */
    @Test
    fun routedSplashShowsNoPlayServicesDialog() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue("splash never routed", until { splash.isFinishing })
        shadowOf(Looper.getMainLooper()).runToEndOfTasks() // the Play-services check posted at start
        assertNull("a dialog was shown on the finished splash", ShadowDialog.getLatestDialog())
    }
}
