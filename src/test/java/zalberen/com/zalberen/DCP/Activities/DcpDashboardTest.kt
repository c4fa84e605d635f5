/*
 * Checks DashboardActivity for a logged-out user, a program member and a logged-in non-member.
 * open sets the login status from whether a mobile number is given, builds the screen and waits
 * until tv_tips has text, taken here as the sign that the static content has loaded. The member
 * checks wait further for the activity's reportCounselling to fill, since the my-care card and its
 * extras depend on it. The w360dp-h640dp qualifier gives the screen a real size, so the article
 * pager and its thumbnails are laid out with nonzero width and height.
 */
package zalberen.com.zalberen.DCP.Activities

import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Blog.BlogNewDetailActivity
import org.robolectric.annotation.Config
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Job: the Diabetes Care Program dashboard - static content for all, "my care" for members. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class DcpDashboardTest {
    private fun open(mobile: String?): DashboardActivity {
        val ctx = RuntimeEnvironment.getApplication()
        // A null mobile logs the user out; the stored number is then left as it was.
        PreferenceUtil.setLoginStatus(ctx, mobile != null)
        if (mobile != null) PreferenceUtil.setMobileNumber(ctx, mobile)
        val a = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor { a.findViewById<TextView>(R.id.tv_tips).text.isNotEmpty() }
        return a
    }


    @Test
    fun onlyAProgramMemberGetsMyCare() {
        val member = open("9000000001")
        // reportCounselling is filled by a later reply, so clicking the card before it is set
        // would test an unfinished screen.
        waitFor { member.reportCounselling.isNotEmpty() }
        member.findViewById<View>(R.id.cv_login).performClick()
        val next = shadowOf(member).nextStartedActivity
        assertEquals(MyCareActivity::class.java.name, next?.component?.className)
        // The report extra must contain "true" somewhere in its text.
        assertTrue(next!!.getStringExtra("dcp_report")!!.contains("true"))

        val other = open("9000000002")
        waitFor { other.reportCounselling.isNotEmpty() }
        // For a number that is not in the program the my-care card is hidden.
        assertEquals(View.GONE, other.findViewById<View>(R.id.cv_login).visibility)
    }

    @Test
    fun aFeaturedArticleOpensFromItsThumbnail() {
        val a = open(null)
        val articles = a.findViewById<ViewPager>(R.id.pager_articles)
        // Waits for both a page and a laid-out height, since a pager of height zero leaves its
        // thumbnails with no size.
        waitFor { articles.childCount > 0 && articles.height > 0 }
        assertTrue("article pager is ${articles.width}x${articles.height}", articles.width > 0 && articles.height > 0)
        // The shown page is the child whose left edge equals the pager's scrollX; with scrollX 0
        // that is the page at left 0.
        val page = (0 until articles.childCount).map { articles.getChildAt(it) }.first { it.left == articles.scrollX }
        val thumb = page.findViewById<View>(R.id.postThumb)
        // The message reports the measured size, so a failed layout is told apart from a failed
        // click.
        assertTrue("thumbnail is ${thumb.width}x${thumb.height}", thumb.width > 0 && thumb.height > 0)
        tap(thumb)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(BlogNewDetailActivity::class.java.name, next?.component?.className)
        // The stand-in's first blog post (seed blog.json), in the Wellness category.
        assertEquals("3928", next!!.getStringExtra("id"))
        assertEquals("Wellness", next.getStringExtra("category"))
    }
}
