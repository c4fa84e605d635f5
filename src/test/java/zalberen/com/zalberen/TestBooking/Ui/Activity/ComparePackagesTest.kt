package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Job: two packages ticked on the package list open the comparison; one removed there is unticked on the list. */
@RunWith(RobolectricTestRunner::class)
class ComparePackagesTest {
    @Test
    fun twoPackagesCompareAndARemovedOneIsUnticked() {
        val host = LegacyDrive.openTestList(1)
        val list = host.findViewById<RecyclerView>(R.id.recycler_test_list)
        // The package rows are taller than the list on this screen: each is ticked as it is scrolled to.
        val box = { at: Int -> list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<CheckBox>(R.id.chk_compare)?.takeIf { it.visibility == View.VISIBLE } }
        assertTrue("fewer than two packages listed", until { (list.adapter?.itemCount ?: 0) >= 2 && box(0) != null })
        val first = box(0)!!
        first.isChecked = true
        list.scrollToPosition(1)
        assertTrue("second package never shown", until { box(1) != null })
        box(1)!!.isChecked = true
        host.findViewById<View>(R.id.rl_compare).performClick()
        val compared = { host.supportFragmentManager.findFragmentByTag("compare_test")?.view?.findViewById<ListView>(R.id.listview_comparelist) }
        assertTrue("comparison never opened", until { compared()?.adapter?.count == 2 })
        compared()!!.adapter.getView(0, null, compared()).findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(1, compared()!!.adapter.count)
        assertFalse(first.isChecked)
    }
}
