/*
 * Exercises the Book a test list in Robolectric at 360x640 dp, so tap reaches laid-out views. The
 * first case opens the list through LegacyDrive, opens the filter panel, unticks packages, picks
 * price low to high and applies, then reads each row's name and price to check order and content.
 * The second case picks a disease on BookATestActivity's spinner and waits for its tests to be
 * listed.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Job: the legacy test list (Book a test) narrowed to tests and sorted by price through its filter panel's Apply. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TestListFilterTest {
    @Test
    fun applyShowsOnlyTestsCheapestFirst() {
        // As the home screen's Book a test tile opens it: tests and packages together (RequestType 4).
        val host = LegacyDrive.openTestList(4)
        val list = host.findViewById<RecyclerView>(R.id.recycler_test_list)
        // Ten rows before filtering: eight tests and two packages, and Apply must drop the
        // packages.
        assertTrue("test list never loaded", until { (list.adapter?.itemCount ?: 0) == 10 })
        awaitReply() // the disease list the panel offers follows the test list

        tap(host.findViewById(R.id.linlay_filter))
        tap(host.findViewById(R.id.relay_package)) // untick Packages: tests only
        tap(host.findViewById(R.id.relay_price_low_high))
        val apply = host.findViewById<View>(R.id.txt_apply)
        tap(apply)
        assertFalse(apply.isShown)

        assertEquals(8, list.adapter!!.itemCount)
        assertEquals("8 " + host.getString(R.string.resultsfound), host.findViewById<TextView>(R.id.tv_packagecount).text.toString())
        // Each row is scrolled into view and bound before it is read. The price keeps only digits
        // and dots before parsing, so text such as ₹ 350/- becomes 350.0.
        val rows = (0 until 8).map { i ->
            list.scrollToPosition(i)
            assertTrue("row $i never shown", until { list.findViewHolderForAdapterPosition(i) != null })
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<TextView>(R.id.tv_testName).text.toString() to
                row.findViewById<TextView>(R.id.tv_pricePresent).text.toString().filter { it.isDigit() || it == '.' }.toFloat()
        }
        assertEquals("Glucose Fasting", rows.first().first)
        // Comparing the shown prices with their sorted copy proves the list never decreases.
        assertEquals(rows.map { it.second }.sorted(), rows.map { it.second })
        assertFalse(rows.any { it.first in setOf("Full Body Checkup", "Diabetes Screening Package") })
    }

    @Test
    fun aDiseasePickedOnTheBookATestMenuListsItsTests() {
        // The screen needs a selected city, so city 1 is stored in preferences before it opens.
        PreferenceUtil.setSelectedCity(RuntimeEnvironment.getApplication(), BookTestCitiesModel().apply { setCID("1"); setCityName("New Delhi") })
        val host = Robolectric.buildActivity(BookATestActivity::class.java, Intent().putExtra("cart_detail", "")).setup().get()
        val diseases = host.findViewById<Spinner>(R.id.spin_disease)
        // More than one entry is required so that position 1 exists to be picked.
        assertTrue("disease list never loaded", until { (diseases.adapter?.count ?: 0) > 1 })
        diseases.setSelection(1)
        assertTrue("disease's tests never listed", until { (host.findViewById<RecyclerView>(R.id.recycler_test_list)?.adapter?.itemCount ?: 0) > 0 })
    }
}
