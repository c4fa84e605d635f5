/*
 * Opens BlogUpdatePref, waits until its category layout is filled with checkboxes, and checks
 * saving from it. Ticking the box with id 3 and tapping the sign-up button finishes the screen,
 * shows "Preferences saved" and stores "3" under SELECTED_BLOG_CATEGORIES; a reopened screen comes
 * up with that box pre-checked. Tapping the button with nothing ticked shows the select-category
 * text and leaves the screen open. Both tests first mark the user logged in with a mobile number
 * that differs from run to run.
 */
package zalberen.com.zalberen.AccountDetail

import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import android.widget.CheckBox
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R

/** Job (account side): change the followed blog categories from My Account. */
@RunWith(RobolectricTestRunner::class)
class BlogUpdatePrefTest {
    /**
     * Returns the activity and its checkboxes. The list is filled after setup, so it waits for a
     * first child; a child that is not a CheckBox would throw ClassCastException here.
     */
    private fun open(): Pair<BlogUpdatePref, List<CheckBox>> {
        val a = Robolectric.buildActivity(BlogUpdatePref::class.java).setup().get()
        val l = a.findViewById<LinearLayout>(R.id.blogCategoryLayout)
        waitFor { l.childCount > 0 }
        return a to (0 until l.childCount).map { l.getChildAt(it) as CheckBox }
    }

    @Test
    fun savedChoiceIsStoredAndPreCheckedNextTime() {
        val ctx = RuntimeEnvironment.getApplication()
        PreferenceUtil.setLoginStatus(ctx, true)
        // For a non-negative nanoTime the sum lies in 100000000..899999999, so the number is ten
        // digits starting with 8; e.g. nanoTime 1234567890123 gives remainder 167890123 and the
        // number "8267890123".
        PreferenceUtil.setMobileNumber(ctx, "8" + (100000000L + System.nanoTime() % 800000000L))
        val (a, boxes) = open()
        assertEquals(4, boxes.size)
        assertFalse(boxes.any { it.isChecked })
        // Box ids are used as category ids: the box with id 3 is the one whose id is expected back
        // as the stored "3" and as the pre-checked box later.
        tap(boxes.first { it.id == 3 })
        a.findViewById<android.view.View>(R.id.btn_signUpBlog).let(::tap)
        // Saving finishes the screen only after its work completes, so it waits first; the
        // assertTrue after it makes a timed-out wait fail here.
        waitFor { a.isFinishing }
        assertTrue(a.isFinishing)
        assertEquals("Preferences saved", ShadowToast.getTextOfLatestToast())
        assertEquals("3", PreferenceUtil.getStringValue(ctx, "SELECTED_BLOG_CATEGORIES"))
        // A new activity instance, so the pre-checked box can only come from what was stored, not
        // from the first screen's state.
        val (_, again) = open()
        assertEquals(listOf(3), again.filter { it.isChecked }.map { it.id })
    }

    @Test
    fun savingWithNothingTickedAsksForACategory() {
        PreferenceUtil.setLoginStatus(RuntimeEnvironment.getApplication(), true)
        PreferenceUtil.setMobileNumber(RuntimeEnvironment.getApplication(), "8" + (100000000L + System.nanoTime() % 800000000L))
        val (a, _) = open()
        a.findViewById<android.view.View>(R.id.btn_signUpBlog).let(::tap)
        // No wait is needed: with nothing ticked, the toast is shown during the tap itself and the
        // screen stays open.
        assertEquals(a.getString(R.string.selectcategory), ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
    }
}
