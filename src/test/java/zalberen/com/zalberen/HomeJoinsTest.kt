/*
 * Builds the home screen for a logged-in user, checks that each drawer, header and top-bar control
 * starts the expected screen, and then picks a city from the popup. The helper opens clicks a view
 * and returns the class name of the next started activity, or null if none started. With sized
 * set, it first asserts that the view is shown and has a nonzero size. The city part seeds one
 * city row in the local database before the home is built, and expects that row's id and name back
 * after the pick.
 */
package zalberen.com.zalberen

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.city.picker.CityPopupFragment
import app.helpers.SecurePreferences
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.patientmerge.MyFamilyActivity
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.ProfileActivity
import zalberen.com.zalberen.ui.activities.WalletActivity
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

/** Job: the home's drawer, header and top bar (cart, notifications) open their screens, and the city picker sets the home's city. */
@RunWith(DeviceRunner::class)
class HomeJoinsTest {
    @Test
    fun drawerAndHeaderOpenTheirScreensAndACityIsPicked() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The second value, 201, is the city id the pick later stores under "cityId"; "Bengaluru"
        // is the name expected on the subtitle.
        PatientDatabase.getInstance(RuntimeEnvironment.getApplication()).cityDAO().insert(CityEntity(9, 201, "Karnataka", "Bengaluru", 1))
        SecurePreferences.getLogin().putBoolean("isUserLoggedIn", true)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        fun opens(id: Int, sized: Boolean = false): String? {
            val v = home.findViewById<View>(id)
            if (sized) assertTrue("${v.resources.getResourceEntryName(id)} has no size", v.isShown && v.width > 0 && v.height > 0)
            v.performClick()
            return shadowOf(home).nextStartedActivity?.component?.className
        }
        assertEquals(MyFamilyActivity::class.java.name, opens(R.id.tv_menu_my_family))
        assertEquals(ProfileActivity::class.java.name, opens(R.id.profile_button))
        assertEquals(WalletActivity::class.java.name, opens(R.id.wallet_amount))
        // The top bar's cart and bell badges are tapped as a user would: each has a size.
        assertEquals(CartActivity::class.java.name, opens(R.id.item_cart, sized = true))
        assertEquals(NotificationsActivity::class.java.name, opens(R.id.layout_notification, sized = true))
        // Two separate notification views are checked, and both must start NotificationsActivity.
        assertEquals(NotificationsActivity::class.java.name, opens(R.id.notification_layout, sized = true))

        home.findViewById<View>(R.id.tv_subtitle).performClick()
        // Runs the queued main-looper work so the popup fragment is attached before it is looked
        // up by its class's simple name.
        shadowOf(Looper.getMainLooper()).idle()
        val cities = (home.supportFragmentManager.findFragmentByTag(CityPopupFragment::class.java.simpleName) as CityPopupFragment).binding.rvCities
        LegacyDrive.until { cities.childCount > 0 }
        cities.getChildAt(0).performClick()
        // Waits until cityId, read with -1 as the default, reaches 201 before asserting both it
        // and the subtitle.
        LegacyDrive.until { SecurePreferences.getLogin().getInt(-1, "cityId") == 201 }
        assertEquals(201, SecurePreferences.getLogin().getInt(-1, "cityId"))
        assertEquals("Bengaluru", home.findViewById<TextView>(R.id.tv_subtitle).text.toString())
    }
}
