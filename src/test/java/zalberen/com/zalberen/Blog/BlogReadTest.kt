/*
 * Checks that BlogListActivity lists the posts of the categories held in SELECTED_BLOG_CATEGORIES
 * and that BlogNewDetailActivity shows one fetched post. list writes the category string into that
 * preference before building the list screen, then waits for the reply with awaitReply, so the
 * filter the screen applies is the one each test passes in. The post screen is built directly from
 * an intent carrying the same id and category extras that a tap on the list sends.
 */
package zalberen.com.zalberen.Blog

import android.content.Intent
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.waitFor
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R

/** Job: read blog posts - the list filtered to the saved categories, then one post. */
@RunWith(RobolectricTestRunner::class)
class BlogReadTest {
    private fun list(categories: String): BlogListActivity {
        PreferenceUtil.setString(RuntimeEnvironment.getApplication(), "SELECTED_BLOG_CATEGORIES", categories)
        val a = Robolectric.buildActivity(BlogListActivity::class.java).setup().get()
        // The list is filled from a network reply, so the screen is not checked until that reply
        // has arrived.
        awaitReply()
        return a
    }

    @Test
    fun savedCategoryPostsAreListedAndATapOpensThePost() {
        val a = list("3")
        val lv = a.findViewById<ListView>(R.id.blogList)
        assertEquals(View.VISIBLE, lv.visibility)
        assertEquals(1, lv.adapter.count)
        // Clicks position 0 with a row view built by the adapter, so no layout pass of the
        // ListView is needed.
        lv.performItemClick(lv.adapter.getView(0, null, lv), 0, 0)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(BlogNewDetailActivity::class.java.name, next?.component?.className)
        // The tapped post's id and category travel to the post screen as string extras.
        assertEquals("4012", next?.getStringExtra("id"))
        assertEquals("Diabetes", next?.getStringExtra("category"))
    }

    @Test
    fun noPostInTheSavedCategoriesShowsTheEmptyNote() {
        // No post belongs to category "42", so the screen shows layout_noposts instead of a list.
        val a = list("42")
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layout_noposts).visibility)
    }

    @Test
    fun postScreenShowsTheFetchedPost() {
        val i = Intent(RuntimeEnvironment.getApplication(), BlogNewDetailActivity::class.java).putExtra("id", "4012").putExtra("category", "Diabetes")
        val a = Robolectric.buildActivity(BlogNewDetailActivity::class.java, i).setup().get()
        // The title stays empty until the fetch returns, so polling on it marks the point where
        // every field has been filled.
        waitFor { a.findViewById<TextView>(R.id.tv_blog_title).text.isNotEmpty() }
        assertEquals("HbA1c: your three-month sugar average", a.findViewById<TextView>(R.id.tv_blog_title).text.toString())
        assertEquals("960", a.findViewById<TextView>(R.id.tv_reviews).text.toString())
        assertEquals("Diabetes", a.findViewById<TextView>(R.id.tv_category).text.toString())
    }
}
