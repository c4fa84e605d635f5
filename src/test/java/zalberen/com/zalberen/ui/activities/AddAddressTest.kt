package zalberen.com.zalberen.ui.activities

import app.helpers.SecurePreferences
import app.location.LocationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity

/**
 * Job: the add-address form takes the map point's address and the typed city and locality, passes its checks and
 * sends the address. The send goes on through ApiManager (where Kotlin network calls stop), so this ends at its
 * first step, the progress shown.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AddAddressTest {
    @Test
    fun typedAddressPassesValidationAndIsSent() {
        PatientDatabase.getInstance(RuntimeEnvironment.getApplication()).cityDAO().insert(CityEntity(7, 70, "Delhi", "New Delhi", active = 1))
        // The map the app's config chose, stored as its config fetch stores it (the Google map needs the Places key, hidden text).
        SecurePreferences.getDefault().putString("mapService", "HERE")
        val screen = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        // A location fix centres the map on Saket; the point's address fills the address line and the PIN.
        screen.onLocationChanged(LocationState.LocationData(28.5245, 77.2066))
        assertTrue(LegacyDrive.until { screen.binding.etPinCode.text.isNotEmpty() })
        with(screen.binding) {
            assertEquals("110017", etPinCode.text.toString())
            assertEquals("Press Enclave Marg, Saket, New Delhi 110017, India", etLocationAddress1.text.toString())
            etHouseNo.setText("12")
            etCityName.setText("New Delhi")
            etLocalityName.setText("Saket")
            // The address types stand in the form's scroll view with a size; Work is chosen.
            for (type in listOf(workAddressType, otherAddressType))
                assertTrue("${type.text} is ${type.width}x${type.height}", type.width > 0 && type.height > 0)
            tap(workAddressType)
            assertEquals("Work", screen.addressType)
            ShadowToast.reset()
            btnSendlocality.performClick()
        }
        assertTrue(LegacyDrive.until { screen.progressDialog?.isShowing == true })
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(screen.progressDialog, ShadowDialog.getLatestDialog())
    }
}
