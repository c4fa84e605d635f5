/*
 * Drives BlogCategoryActivity through Robolectric and checks what a choice leaves behind: the
 * SELECTED_BLOG_CATEGORIES preference and the next started activity. open builds and resumes the
 * picker, then polls until it either forwards elsewhere or has filled blogCategoryLayout with
 * checkboxes, which boxes reads back. The logged-out tests tick boxes and press the sign-up button
 * on a fresh picker. The logged-in test sets the login preferences through logIn before opening,
 * saves a choice, empties the local preference and opens again to see the choice come back.
 */
package zalberen.com.zalberen.Blog

import android.app.Activity
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import android.content.Intent
import android.widget.CheckBox
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R

/** Job: choose blog categories on the legacy picker (the backend stand-in serves the categories and the user's choice). */
@RunWith(RobolectricTestRunner::class)
class BlogCategoryTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    /**
     * Casts each child of blogCategoryLayout to CheckBox, so a child of any other type fails the
     * cast; the list is empty until the categories have been filled in.
     */
    private fun boxes(a: Activity) = a.findViewById<LinearLayout>(R.id.blogCategoryLayout).let { l -> (0 until l.childCount).map { l.getChildAt(it) as CheckBox } }

    /**
     * Returns the picker and the intent it started, or null when it stayed on the picker to show
     * boxes.
     */
    private fun open(): Pair<BlogCategoryActivity, Intent?> {
        val a = Robolectric.buildActivity(BlogCategoryActivity::class.java).setup().get()
        var next: Intent? = null
        // The started intent is captured inside the loop because nextStartedActivity removes it
        // from the shadow's queue, so a later read would give null.
        waitFor { next = shadowOf(a).nextStartedActivity; next != null || boxes(a).isNotEmpty() }
        return a to next
    }

    /**
     * Builds "9" followed by 100000000 plus nanoTime modulo 800000000, e.g. a remainder of 5 gives
     * "9100000005", so each run logs in under its own number.
     */
    private fun logIn(): String = ("9" + (100000000L + System.nanoTime() % 800000000L)).also {
        PreferenceUtil.setLoginStatus(ctx, true); PreferenceUtil.setMobileNumber(ctx, it)
    }

    @Test
    fun pickedCategoriesAreSavedAndOpenThePostList() {
        val (a, _) = open()
        // The four categories must appear in this order.
        assertEquals(listOf("Diabetes", "Heart health", "Thyroid", "Wellness"), boxes(a).map { it.text.toString() })
        tap(boxes(a).first { it.text.toString() == "Thyroid" })
        a.findViewById<android.view.View>(R.id.btn_signUpBlog).let(::tap)
        // Ticking Thyroid alone is saved as "7".
        assertEquals("7", PreferenceUtil.getStringValue(a, "SELECTED_BLOG_CATEGORIES"))
        assertEquals(BlogListActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }

    @Test
    fun noCategoryPickedAsksForOne() {
        val (a, _) = open()
        // Pressing sign-up with no box ticked must show the selectcategory toast and start
        // nothing.
        a.findViewById<android.view.View>(R.id.btn_signUpBlog).let(::tap)
        assertEquals(a.getString(R.string.selectcategory), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun loggedInChoiceIsKeptOnTheServerAndSkipsThePickerNextTime() {
        logIn()
        val (first, skipped) = open()
        assertNull(skipped)
        // Boxes are picked by view id here, and the ids 5 and 9 reappear as the saved "5,9".
        tap(boxes(first).first { it.id == 5 })
        tap(boxes(first).first { it.id == 9 })
        first.findViewById<android.view.View>(R.id.btn_signUpBlog).let(::tap)
        assertEquals(BlogListActivity::class.java.name, shadowOf(first).nextStartedActivity?.component?.className)
        // Waits for the dialog shown during the save to close, so the server holds the choice
        // before the picker is opened again.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
        // With the local choice emptied, the second open can only learn it from the server.
        PreferenceUtil.setString(ctx, "SELECTED_BLOG_CATEGORIES", "")
        val (_, next) = open()
        assertEquals(BlogListActivity::class.java.name, next?.component?.className)
        // The reopened picker forwards straight to the post list and writes the server's choice
        // back into the preference.
        assertEquals("5,9", PreferenceUtil.getStringValue(ctx, "SELECTED_BLOG_CATEGORIES"))
    }
}
