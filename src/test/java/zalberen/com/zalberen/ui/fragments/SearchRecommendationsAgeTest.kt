package zalberen.com.zalberen.ui.fragments

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import zalberen.com.zalberen.ui.activities.NewPatientSession

/**
 * Job: the test search recommends tests for its patient's age. A man born 15-06-1990 with one test in his cart opens
 * the search; it reads the cart, then asks the stand-in for recommendations with his age and draws what it answers
 * (the stand-in recommends only tests whose age limits hold that age).
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerToStandIn::class], qualifiers = "w360dp-h640dp")
class SearchRecommendationsAgeTest {
    @Test
    fun recommendationsAskWithThePatientsAgeAndDrawTheStandInsTests() {
        val patient = NewPatientSession.signUp("1990-06-15")
        NewPatientSession.addToCart(patient, "T005")
        ApiManagerToStandIn.sent.clear()
        val screen = Robolectric.buildActivity(SearchTestActivity::class.java, Intent().putExtra("patient_info", patient)).setup().get()
        fun drawn(): List<String> {
            val list = screen.findViewById<RecyclerView>(R.id.rvTestsList).getChildAt(0)?.findViewById<RecyclerView>(R.id.rvList) ?: return emptyList()
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvRecommendedTestName).text.toString() }
        }
        val asked = { ApiManagerToStandIn.sent.filter { it.encodedPath == "/v1/test/recommendations" && it.queryParameter("patient_id") == patient.patientId } }
        assertTrue("no recommendations asked for the patient", LegacyDrive.until { asked().isNotEmpty() })
        LegacyDrive.until { drawn().isNotEmpty() }
        assertEquals(listOf(Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).years.toString()), asked().map { it.queryParameter("age") })
        assertEquals(listOf("Full Body Checkup", "Complete Blood Count (CBC)", "Glucose Fasting", "HbA1c", "Lipid Profile"), drawn())
    }
}
