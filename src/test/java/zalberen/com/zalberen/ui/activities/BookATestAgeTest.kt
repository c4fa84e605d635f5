package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.widget.TextView
import app.network.ApiManagerStop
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
import zalberen.com.zalberen.network.response.RecommendationTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

/**
 * Job: booking a home-collection test for a patient. For a man born 15-06-1990, Book a test reads his cart and, the
 * cart being empty, asks for the tests recommended at his age and shows them in its recommendations card. Its
 * requests stop at ApiManager, where the test reads them; the test hands the screen the stand-in's replies to them.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerStop::class], qualifiers = "w360dp-h640dp")
class BookATestAgeTest {
    @Test
    fun homeCollectionListAsksWithThePatientsAge() {
        val patient = NewPatientSession.signUp("1990-06-15")
        ApiManagerStop.asked.clear()
        val intent = Intent().putExtra("familyMember", patient).putExtra("screenFlow", "newOrder").putExtra("newOrderType", "homeCol")
        val screen = Robolectric.buildActivity(BookATestActivity::class.java, intent).setup().get()
        val cart = NewPatientSession.stopped("/v1/cart/list", patient.id)
        // -1: the code PatientSearchLambda tags the cart page with
        NewPatientSession.hand(screen, NewPatientSession.replay(cart, CartListResponse::class.java), -1)
        val asked = NewPatientSession.stopped("/v1/test/recommendations", patient.id)
        assertEquals(Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).years.toString(), asked.queryParameter("age"))
        // 6005: the code CartViewModel3.fetchTestsForPatientRequest tags its reply with
        NewPatientSession.hand(screen, NewPatientSession.replay(asked, RecommendationTestResponse::class.java), 6005)
        val card = screen.findViewById<LplPersonalizedRecmView>(R.id.lytRecommendations)
        assertEquals(listOf("Full Body Checkup", "Complete Blood Count (CBC)", "Glucose Fasting", "HbA1c", "Lipid Profile"), card.testPackagesList?.map { it.itemName })
        assertTrue(card.isShown && card.width > 0 && card.height > 0)
        assertEquals("Full Body Checkup", card.findViewById<TextView>(R.id.tvTestName).text.toString())
    }
}
