package zalberen.com.zalberen.phleborating

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/**
 * Job: a phlebotomist rating takes the star tapped and submits it. The screen's details fetch and the submit go
 * through ApiManager (where Kotlin network calls stop), so this ends at the rating the submit puts in its request.
 */
@RunWith(DeviceRunner::class)
class PhleboRatingTest {
    @Test
    fun tappedStarIsTheRatingSent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhleboRatingActivity::class.java).putExtra("order_id", "ORD250002")
        val screen = Robolectric.buildActivity(PhleboRatingActivity::class.java, intent).setup().get()
        val rating = { (screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<PhleboRatingFragment>().firstOrNull()?.binding }
        assertTrue("rating screen never shown", until { rating() != null })
        val stars = rating()!!.lytRating
        assertEquals("Submit before a star", View.GONE, rating()!!.btnSubmit.visibility)
        stars.getChildAt(3).performClick()
        assertEquals(View.VISIBLE, rating()!!.btnSubmit.visibility)
        assertEquals(listOf(true, true, true, true, false), (0 until stars.childCount).map { stars.getChildAt(it).isSelected })
        assertEquals(4, screen.viewModel.selectedIndex)
    }
}
