package zalberen.com.zalberen.ui.fragments

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.TestCartRepository
import app.network.ApiManagerStop
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.models.GlobalSearchItem
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.cart.list.Data
import zalberen.com.zalberen.network.response.tests.Data as TestListData
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.ui.activities.NewPatientSession

/**
 * Job: the test search recommends tests for its patient's age. A man born 15-06-1990 with nothing in his cart opens
 * the search; it asks for the tests recommended at his age (the request stops at ApiManager, where the test reads it),
 * and draws what the stand-in answers to that request, which the test hands it.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerStop::class], qualifiers = "w360dp-h640dp")
class SearchRecommendationsAgeTest {
    @Test
    fun recommendationsAskWithThePatientsAgeAndDrawTheStandInsTests() {
        val patient = NewPatientSession.signUp("1990-06-15")
        ApiManagerStop.asked.clear()
        val screen = Robolectric.buildActivity(SearchTestActivity::class.java, Intent().putExtra("patient_info", patient)).setup().get()
        NewPatientSession.recommendationsAskedAtAge(screen, patient.patientId, LocalDate.of(1990, 6, 15))
        fun drawn(): List<String> {
            val list = screen.findViewById<RecyclerView>(R.id.rvTestsList).getChildAt(0)?.findViewById<RecyclerView>(R.id.rvList) ?: return emptyList()
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvRecommendedTestName).text.toString() }
        }
        LegacyDrive.until { drawn().isNotEmpty() }
        assertEquals(NewPatientSession.standInsRecommendations, drawn())
    }

    /** A cart reply that carries no item list (an empty cart) is an empty cart: the search stays open. */
    @Test
    fun aCartReplyWithNoItemListIsAnEmptyCart() {
        val patient = NewPatientSession.signUp("1990-06-15")
        val screen = Robolectric.buildActivity(SearchTestActivity::class.java, Intent().putExtra("patient_info", patient)).setup().get()
        NewPatientSession.hand(screen, CartListResponse(Data(), "Success", 200), 0)
        assertEquals(0, screen.cartTests?.size)
        assertFalse(screen.isFinishing)
    }

    /** A search reply that carries no test list shows an empty tests section: the search stays open. */
    @Test
    fun aSearchReplyWithNoTestListShowsNoTests() {
        val patient = NewPatientSession.signUp("1990-06-15")
        val screen = Robolectric.buildActivity(SearchTestActivity::class.java, Intent().putExtra("patient_info", patient)).setup().get()
        NewPatientSession.hand(screen, TestListResponse(TestListData(), "Success", 200), 4447)
        assertEquals(0, screen.searchViewModel.searchAdapter.findItemByType(GlobalSearchItem.Tests::class.java)?.tests?.size)
        assertFalse(screen.isFinishing)
    }

    /** A search left and come back to keeps one cart collector, so a cart change reloads the cart once. */
    @Test
    fun aResumedSearchKeepsOneCartCollector() {
        NewPatientSession.signUp("1990-06-15")
        val search = Robolectric.buildActivity(SearchTestActivity::class.java, Intent()).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val collectors = TestCartRepository.cartState.subscriptionCount.value
        repeat(2) { search.pause().resume() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(collectors, TestCartRepository.cartState.subscriptionCount.value)
    }
}
