/*
 * Checks the compare flow in Robolectric at 360x640 dp. CompareTestFragment is placed in
 * BookATestActivity with two items in its comparelist argument. The test checks that the delete
 * icon and compare button have a size, then taps compare. It reads the compare_test_detail
 * fragment's rows into a map from parameter name to whether each item's column shows the green
 * tick.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Compare two packages/tests: one row a parameter, ticked where the item includes it (readable on a 360x640 dp phone). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CompareTestTest {
    /**
     * Price and MRP are equal and the discount is 0, so no reduction enters the comparison.
     */
    private fun item(id: String, name: String, price: String) = TestListModel().apply { setTID(id); setTestName(name); setPrice(price); setMrp(price); setDiscount("0"); setCityid("1") }

    @Test
    fun comparisonTicksTheParametersEachIncludes() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(BookATestActivity::class.java, Intent(app, BookATestActivity::class.java)
            .putExtra("cart_detail", "TEST_LIST").putExtra("RequestType", 1)).setup().get()
        // The two items ticked for comparison in the package list.
        host.setFragment(CompareTestFragment().apply { arguments = Bundle().apply {
            putParcelableArrayList("comparelist", arrayListOf(item("PKG001", "Full Body Checkup", "2499"), item("T004", "Lipid Profile", "600"))) } }, "compare_test")
        // Runs the pending fragment transaction so the fragment's view exists.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picked = host.supportFragmentManager.findFragmentByTag("compare_test")!!.requireView()
        val delete = picked.findViewById<ListView>(R.id.listview_comparelist).getChildAt(0).findViewById<View>(R.id.iv_delete)
        assertTrue("delete icon has no size", delete.isShown && delete.width > 0 && delete.height > 0)
        val compare = picked.findViewById<View>(R.id.layout_submit)
        assertTrue("nothing to tap", compare.isShown && compare.width > 0 && compare.height > 0)
        compare.performClick()
        // The lambda looks the fragment up on each call, because the detail fragment does not
        // exist until compare is tapped.
        val rows = { host.supportFragmentManager.findFragmentByTag("compare_test_detail")?.view?.findViewById<LinearLayout>(R.id.layout_detailrow) }
        assertTrue("no comparison rows", until { (rows()?.childCount ?: 0) > 0 })
        // Each row maps its name to two booleans, one per item, true when that check image was
        // made from greentick_icon. For example, Haemoglobin maps to [true, false] when only Full
        // Body Checkup includes it. A repeated name keeps its last row.
        val ticks = (0 until rows()!!.childCount).map { rows()!!.getChildAt(it) }.associate { r ->
            r.findViewById<TextView>(R.id.tv_compname).text.toString() to listOf(R.id.iv_test1check, R.id.iv_test2check).map { shadowOf(r.findViewById<ImageView>(it).drawable).createdFromResId == R.drawable.greentick_icon } }
        // A condition already true, giving layout a pass before the row sizes are read.
        until { true }
        (0 until rows()!!.childCount).map { rows()!!.getChildAt(it).findViewById<TextView>(R.id.tv_compname) }.forEach {
            assertTrue("row '${it.text}' unreadable: ${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0) }
        assertEquals(listOf(true, true), ticks["Total Cholesterol"])
        assertEquals(listOf(true, false), ticks["Haemoglobin"])
    }
}
