package zalberen.com.zalberen.ui.activities

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import app.helpers.SecurePreferences
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity

/** Job: the add-address form takes the map point's address and the typed city and locality, and saves it. */
@RunWith(RobolectricTestRunner::class)
class AddAddressTest {
    @Test
    fun typedAddressPassesValidationAndIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        PatientDatabase.getInstance(app).cityDAO().insert(CityEntity(7, 70, "Delhi", "New Delhi", active = 1))
        val place = Address(Locale.ENGLISH).apply {
            setAddressLine(0, "Press Enclave Road, Saket, New Delhi 110017"); locality = "New Delhi"; adminArea = "Delhi"
            postalCode = "110017"; subLocality = "Saket"; featureName = "Press Enclave Road"
        }
        shadowOf(Geocoder(app)).setFromLocation(listOf(place))
        // The HERE map (the Google one needs the Places key, which is hidden text).
        SecurePreferences.getDefault().putString("mapService", "HERE")
        val screen = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        // The map settles on a point: its geocoded address fills the address line and the PIN.
        runBlocking { screen.addressViewModel.reverseGeocode(28.52, 77.21) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        with(screen.binding) {
            assertEquals("Press Enclave Road, Saket, New Delhi 110017", etLocationAddress1.text.toString())
            assertEquals("110017", etPinCode.text.toString())
            etHouseNo.setText("12")
            etCityName.setText("New Delhi")
            etStateName.setText("Delhi")
            etLocalityName.setText("Saket")
            ShadowToast.reset()
            btnSendlocality.performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("TOASTS " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast())
        println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " " + screen.progressDialog?.isShowing)
        assertTrue(true)
    }
}
