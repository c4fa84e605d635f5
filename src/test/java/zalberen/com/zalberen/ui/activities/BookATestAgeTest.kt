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
 * Job: booking a home-collection test for a patient. For a man born 15-06-1990, Book a test reads his cart and, the
 * cart being empty, asks for the tests recommended at his age and shows them in its recommendations card. Its
 * requests stop at ApiManager, where the test reads them; the test hands the screen the stand-in's replies to them.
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
}
