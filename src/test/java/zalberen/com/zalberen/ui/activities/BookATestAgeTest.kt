package zalberen.com.zalberen.ui.activities

import android.content.Intent
import app.listeners2.AddTestToCartTask
import app.network.ApiManagerStop
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

/**
 * Job: booking a home-collection test for a patient. For a man born 15-06-1990, Book a test reads his cart and, the
 * cart being empty, asks for the tests recommended at his age and shows them in its recommendations card. Its
 * requests stop at ApiManager, where the test reads them; the test hands the screen the stand-in's replies to them.
 * Opened with no patient chosen, a test the logged-in user adds is asked for the stored login patient's cart.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerStop::class], qualifiers = "w360dp-h640dp")
class BookATestAgeTest {
    @Test
    fun homeCollectionListAsksWithThePatientsAge() {
        // -1: the code PatientSearchLambda tags the cart page with
        val (screen, patient) = NewPatientSession.newHomeCollectionOrder(BookATestActivity::class.java, "1990-06-15", -1)
        NewPatientSession.recommendationsAskedAtAge(screen, patient.id, LocalDate.of(1990, 6, 15))
        NewPatientSession.assertShowsStandInsRecommendations(screen.findViewById<LplPersonalizedRecmView>(R.id.lytRecommendations))
    }

    @Test
    fun aTestAddedWithNoPatientChosenGoesToTheLoggedInPatientsCart() {
        val patient = NewPatientSession.signUp("1990-06-15")
        // Book a test opened with no family member: the view model has no patient
        val screen = Robolectric.buildActivity(BookATestActivity::class.java, Intent().putExtra("screenFlow", "newOrder").putExtra("newOrderType", "homeCol")).setup().get()
        ApiManagerStop.sent.clear()
        runBlocking { AddTestToCartTask(TestItem(itemId = "T002", itemName = "Glucose Fasting", price = "120"), screen, false, 3014).execute() }
        assertTrue(LegacyDrive.until { ApiManagerStop.sent.any { it.url.encodedPath == "/v1/cart/add" } })
        val add = Buffer().also { body -> ApiManagerStop.sent.first { it.url.encodedPath == "/v1/cart/add" }.body!!.writeTo(body) }
        assertEquals(patient.id, JSONObject(add.readUtf8()).getJSONObject("attributes").optString("patient_id"))
    }
}
