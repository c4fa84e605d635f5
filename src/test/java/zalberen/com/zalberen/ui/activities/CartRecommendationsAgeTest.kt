package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.widget.TextView
import app.network.ApiManagerToStandIn
import java.time.LocalDate
import java.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

/**
 * Job: the cart of a new home-collection order. For a man born 15-06-1990 whose cart is empty, the cart asks the
 * stand-in for the tests recommended at his age (the patient's charges request) and shows them in its card.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerToStandIn::class], qualifiers = "w360dp-h640dp")
class CartRecommendationsAgeTest {
    @Test
    fun emptyCartAsksWithThePatientsAge() {
        val patient = NewPatientSession.signUp("1990-06-15")
        ApiManagerToStandIn.sent.clear()
        val intent = Intent().putExtra("familyMember", patient).putExtra("screenFlow", "newOrder").putExtra("newOrderType", "homeCol")
        val screen = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        val card = screen.findViewById<LplPersonalizedRecmView>(R.id.prView)
        val asked = { ApiManagerToStandIn.sent.filter { it.encodedPath == "/v1/test/recommendations" && it.queryParameter("patient_id") == patient.id } }
        assertTrue("no recommendations asked for the patient", LegacyDrive.until { asked().isNotEmpty() })
        LegacyDrive.until { card.isShown && card.testPackagesList?.size == 5 }
        assertEquals(setOf(Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).years.toString()), asked().map { it.queryParameter("age") }.toSet())
        assertEquals(listOf("Full Body Checkup", "Complete Blood Count (CBC)", "Glucose Fasting", "HbA1c", "Lipid Profile"), card.testPackagesList?.map { it.itemName })
        assertTrue(card.isShown && card.width > 0 && card.height > 0)
        assertEquals("Full Body Checkup", card.findViewById<TextView>(R.id.tvTestName).text.toString())
    }
}
