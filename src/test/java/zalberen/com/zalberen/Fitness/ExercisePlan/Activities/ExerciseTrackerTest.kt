/*
 * Drives the exercise logging flow. The tracker's add button opens the exercise list, a search for
 * walking gives a first result, and the detail screen saves a duration. openDetail walks that
 * chain through each screen's started intent, so each test begins on the detail screen for
 * "Walking (moderate)". One test saves a random duration and checks the calories on a freshly
 * built tracker, then edits the entry to 60 minutes longer and checks the scaled value. The other
 * test checks that an empty or zero duration is refused with a toast and the screen stays open.
 */
package zalberen.com.zalberen.Fitness.ExercisePlan.Activities

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.signInSeedPatient
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R

/** Job: log an exercise from the search list and see its calories burned on the activity tracker. */
@RunWith(RobolectricTestRunner::class)
class ExerciseTrackerTest {
    /**
     * Every test runs as the seed patient, set before any screen is built.
     */
    @Before fun signIn() = signInSeedPatient()

    private fun openDetail(): ExercisePlanDetailActivity {
        // The tracker's reply is awaited before the add click, so its request is done before the
        // list screen starts.
        val tracker = Robolectric.buildActivity(ActivityTracker::class.java).setup().get()
        awaitReply()
        tracker.findViewById<View>(R.id.iv_add).performClick()
        val list = Robolectric.buildActivity(ExerciseListActivity::class.java, shadowOf(tracker).nextStartedActivity).setup().get()
        list.findViewById<EditText>(R.id.et_search).setText("Walking")
        val rv = list.findViewById<RecyclerView>(R.id.rv_exerciselist)
        // The list is filtered after the text changes; waiting until it is non-empty and every
        // name contains "walking" (any case) keeps an unfiltered row from being read.
        waitFor { list.activity_list.let { l -> l.isNotEmpty() && l.all { it.activity_name.contains("walking", true) } } }
        // A view holder exists only once the RecyclerView has laid out, which takes turns of the
        // looper.
        waitFor { rv.findViewHolderForAdapterPosition(0) != null }
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Walking (moderate)", first.findViewById<TextView>(R.id.tv_exercisename).text.toString())
        // The test uses tap rather than performClick, so the row must be on screen with a size
        // before it is clicked.
        tap(first.findViewById(R.id.ll_activity))
        return Robolectric.buildActivity(ExercisePlanDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    /** The activity rows of the tracker's day cards. */
    private fun rows(tracker: ActivityTracker) = tracker.findViewById<LinearLayout>(R.id.ll_details).let { days ->
        (0 until days.childCount).flatMap { d -> days.getChildAt(d).findViewById<LinearLayout>(R.id.ll_activitydetails).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } } }

    @Test
    fun loggedWalkIsListedWithItsCalories() {
        // A random 31 to 59 minutes; the row is later found by its exact "name, minutes" text, so
        // the minutes single out this entry.
        val minutes = (31..59).random()
        val detail = openDetail()
        detail.findViewById<EditText>(R.id.et_duration).setText("$minutes")
        detail.findViewById<View>(R.id.tv_save).performClick()
        waitFor { detail.isFinishing }
        // The toast is the save's confirmation, shown before the screen finishes.
        assertEquals("Activity added", ShadowToast.getTextOfLatestToast())

        val tracker = Robolectric.buildActivity(ActivityTracker::class.java).setup().get()
        awaitReply()
        // firstOrNull lets the assertion below report a missing row instead of throwing here.
        val walk = rows(tracker).firstOrNull { it.findViewById<TextView>(R.id.tv_duration).text == "Walking (moderate), $minutes min" }
        assertTrue(walk != null)
        // 140 kcal per 30 minutes
        assertEquals("${Math.round(140.0 / 30 * minutes)} kcal", walk!!.findViewById<TextView>(R.id.tv_totalcal).text.toString())

        // edited to a longer walk: the calories follow the new duration
        walk.findViewById<View>(R.id.iv_edit).performClick()
        // The row's edit icon is clicked first, then the tracker's tv_edit starts the detail
        // screen for that entry.
        tracker.findViewById<View>(R.id.tv_edit).performClick()
        val edit = Robolectric.buildActivity(ExercisePlanDetailActivity::class.java, shadowOf(tracker).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.et_duration).setText("${minutes + 60}")
        edit.findViewById<View>(R.id.tv_save).performClick()
        waitFor { edit.isFinishing }
        // A new tracker instance is built so the rows come from a fresh load, not the old views.
        val again = Robolectric.buildActivity(ActivityTracker::class.java).setup().get()
        awaitReply()
        val longer = rows(again).first { it.findViewById<TextView>(R.id.tv_duration).text == "Walking (moderate), ${minutes + 60} min" }
        // The expected value scales the first saved, rounded calories per minute, not the 140/30
        // rate. For 45 minutes, 210 kcal becomes 210/45×105 = 490.
        assertEquals("${Math.round(Math.round(140.0 / 30 * minutes).toDouble() / minutes * (minutes + 60))} kcal", longer.findViewById<TextView>(R.id.tv_totalcal).text.toString())
    }

    @Test
    fun durationMustBeGivenAndNotZero() {
        val detail = openDetail()
        detail.findViewById<EditText>(R.id.et_duration).setText("")
        detail.findViewById<View>(R.id.tv_save).performClick()
        // An empty field shows the activityduration message, while "0" passes that check and fails
        // the next one with invalidduration.
        assertEquals(detail.getString(R.string.activityduration), ShadowToast.getTextOfLatestToast())
        detail.findViewById<EditText>(R.id.et_duration).setText("0")
        detail.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(detail.getString(R.string.invalidduration), ShadowToast.getTextOfLatestToast())
        // Neither refused save closes the screen.
        assertFalse(detail.isFinishing)
    }
}
