package zalberen.com.zalberen.ui.activities

import app.network.ApiManagerStop
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

/**
 * Job: the cart of a new home-collection order. For a man born 15-06-1990 the cart reads his cart and, it being
 * empty, asks for the tests recommended at his age (the patient's charges request) and shows them in its card. Its
 * requests stop at ApiManager, where the test reads them; the test hands the screen the stand-in's replies to them.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerStop::class], qualifiers = "w360dp-h640dp")
class CartRecommendationsAgeTest {
    @Test
    fun emptyCartAsksWithThePatientsAge() {
        // 3012: the code fetchCartList tags the cart page with
        val (screen, patient) = NewPatientSession.newHomeCollectionOrder(CartActivity::class.java, "1990-06-15", 3012)
        NewPatientSession.recommendationsAskedAtAge(screen, patient.id, LocalDate.of(1990, 6, 15))
        NewPatientSession.assertShowsStandInsRecommendations(screen.findViewById<LplPersonalizedRecmView>(R.id.prView))
    }
}
