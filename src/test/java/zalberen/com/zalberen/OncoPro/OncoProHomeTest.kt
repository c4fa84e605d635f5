package zalberen.com.zalberen.OncoPro

import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Job: the OncoPro home lists the cancer types from the server, and a type opens its page. */
@RunWith(RobolectricTestRunner::class)
class OncoProHomeTest {
    @Test
    fun homeListsTheCancerTypesAndOpensOne() {
        val home = Robolectric.buildActivity(OncoProMainActivity::class.java).setup().get()
        val types = home.findViewById<LinearLayout>(R.id.ll_types)
        assertTrue("no cancer types shown", until { types.childCount > 0 })
        val breast = (0 until types.childCount).map { types.getChildAt(it) }.first { texts(it).any { t -> t.equals("Breast cancer", true) } }
        breast.performClick()
        assertEquals(BCancerActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
