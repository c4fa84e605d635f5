/*
 * Builds OncoProMainActivity on a 360x640 dp screen, so its views get measured sizes, and waits
 * for the type list and the article pager to fill. It taps the type row whose texts include the
 * breast cancer label, then the first article's thumbnail. After each tap it reads the started
 * intent from the activity's shadow and checks its component class.
 */
package zalberen.com.zalberen.OncoPro

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.Blog.BlogNewDetailActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.Fitness.tap

/** Job: the OncoPro home lists the cancer types and articles from the server; a type and an article open their pages (taps on views with a size). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OncoProHomeTest {
    @Test
    fun homeListsTheCancerTypesAndOpensOne() {
        val home = Robolectric.buildActivity(OncoProMainActivity::class.java).setup().get()
        val types = home.findViewById<LinearLayout>(R.id.ll_types)
        assertTrue("no cancer types shown", until { types.childCount > 0 })
        // first throws if no row has that text, which fails the test; equals with true ignores
        // case, and texts gathers every text in the row.
        val breast = (0 until types.childCount).map { types.getChildAt(it) }.first { texts(it).any { t -> t.equals("Breast cancer", true) } }
        tap(breast)
        // nextStartedActivity takes the intent it returns off the shadow's record, so the article
        // check below reads the intent started by the next tap.
        assertEquals(BCancerActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        val articles = home.findViewById<ViewPager>(R.id.pager_articles)
        assertTrue("no articles shown", until { articles.childCount > 0 })
        // The pager's first child is taken as the first article page, and the tap goes to its
        // postThumb view.
        tap(articles.getChildAt(0).findViewById(R.id.postThumb))
        assertEquals(BlogNewDetailActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
