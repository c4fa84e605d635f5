/*
 * Drives the lab-locator screen with shadowed location services: granted location permissions,
 * providers switched on or off, and a last known network fix. With a fix, the screen lists the
 * nearest labs. openLabDetail takes the PIN-code route instead, through the fragments tagged
 * "centers_location_fragment", "Visited Slots" and "centers_location_detail_fragment", and returns
 * the activity with the detail fragment. The last two tests cover providers off, which opens
 * location settings, and providers on without a fix, which shows a toast.
 */
package zalberen.com.zalberen.LabLocations

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Job: find a lab near me (device location), and open a lab's details. */
@RunWith(RobolectricTestRunner::class)
class FindLabLocationTest {
    /**
     * These are getters rather than stored values, so each use reads the current application and
     * its location manager shadow.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val locations get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Before
    fun permissions() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Sets the overall location switch and both the GPS and network providers together, so the
     * screen sees location as wholly on or wholly off.
     */
    private fun providers(on: Boolean) {
        locations.setLocationEnabled(on)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on)
    }

    @Test
    fun listsTheNearestLabsFirst() {
        providers(true)
        // Near the seed lab in Saket, New Delhi.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 28.5245; longitude = 77.2066 })
        val screen = Robolectric.buildActivity(FindLabLocationActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_appoint_list)
        assertTrue("labs never listed", until { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
        // At most three labs are listed for a fix, and the seed lab nearest the fix is in the
        // first row.
        assertTrue(list.adapter!!.itemCount <= 3)
        assertTrue(texts(list.getChildAt(0)).contains("Saket Centre"))
    }

    /** Opens a lab's detail (Saket Centre's unless told) as the app does: labs by PIN code, then the lab's card. */
    private fun openLabDetail(pin: String = "110017", lab: String = "Saket Centre"): Pair<FindLabLocationActivity, Fragment> {
        providers(true)
        // A fix is needed: without one, the screen shows a toast and adds no
        // centers_location_fragment, as the last test checks. The lab itself is then found by PIN
        // code.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 19.1364; longitude = 72.8296 })
        val screen = Robolectric.buildActivity(FindLabLocationActivity::class.java).setup().get()
        assertTrue(until { screen.supportFragmentManager.findFragmentByTag("centers_location_fragment")?.view != null })
        screen.findViewById<View>(R.id.tv_searchlabs).performClick()
        // Tapping tv_searchlabs brings up the PIN search fragment tagged "Visited Slots". Its view
        // holds the PIN field, the search button and the result list.
        assertTrue(until { screen.supportFragmentManager.findFragmentByTag("Visited Slots")?.view != null })
        val byPin = screen.supportFragmentManager.findFragmentByTag("Visited Slots")!!.requireView()
        byPin.findViewById<EditText>(R.id.et_pincode).setText(pin)
        byPin.findViewById<View>(R.id.btn_search).performClick()
        val list = byPin.findViewById<RecyclerView>(R.id.recycler_appoint_list)
        assertTrue("no labs for the PIN", until { list.childCount > 0 })
        assertTrue(texts(list.getChildAt(0)).contains(lab))
        list.getChildAt(0).findViewById<View>(R.id.cv_myCard).performClick()
        // Reads the detail fragment's lab name afresh on each poll, giving null until that
        // fragment and its view exist.
        val name = { screen.supportFragmentManager.findFragmentByTag("centers_location_detail_fragment")?.view?.findViewById<TextView>(R.id.tv_name)?.text?.toString() }
        assertTrue("lab detail never shown", until { name() == lab })
        return screen to screen.supportFragmentManager.findFragmentByTag("centers_location_detail_fragment")!!
    }

    @Test
    fun labsFoundByPinCodeOpenTheirDetails() {
        val detail = openLabDetail().second.requireView()
        assertEquals("4 Press Enclave Road, Saket", detail.findViewById<TextView>(R.id.tv_address).text.toString())
    }

    @Test
    fun labDetailHoldsItsMap() {
        val detail = openLabDetail().second
        // The map is a child fragment of the detail fragment, not of the activity.
        val map = detail.childFragmentManager.findFragmentById(R.id.map)
        assertTrue("no SupportMapFragment under R.id.map: $map", map is SupportMapFragment)
        assertTrue(map!!.isAdded)
        val view = map.requireView()
        // Waits for layout to give the map view a nonzero size, rather than checking only once.
        assertTrue("map view is ${view.width}x${view.height}", until { view.width > 0 && view.height > 0 })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun everyDayOfThePickerCanBePicked() {
        // Uses the Connaught Place Centre, found by PIN 110001, on a 360 x 640 dp screen, where
        // all seven day rows must still get a height.
        val detail = openLabDetail("110001", "Connaught Place Centre").second.requireView()
        tap(detail.findViewById(R.id.ll_lab_day))
        val days = detail.findViewById<ViewGroup>(R.id.ll_day)
        assertEquals(7, days.childCount)
        (0 until 7).forEach { assertTrue("row $it is ${days.getChildAt(it).height} high", days.getChildAt(it).height > 0) }
        // Tapping the seventh row's day must show timings of 08:00-14:00 for this lab.
        tap(days.getChildAt(6).findViewById(R.id.tv_day))
        assertEquals("08:00-14:00", detail.findViewById<TextView>(R.id.tv_labtimings).text.toString())
    }

    @Test
    fun withoutLocationOpensLocationSettings() {
        providers(false)
        val screen = Robolectric.buildActivity(FindLabLocationActivity::class.java).setup().get()
        // With providers off, building the screen starts the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).nextStartedActivity?.action)
    }

    @Test
    fun withoutAFixSaysLocationNotFound() {
        providers(true)
        val screen = Robolectric.buildActivity(FindLabLocationActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast())
        assertNull(screen.supportFragmentManager.findFragmentByTag("centers_location_fragment"))
    }

}
