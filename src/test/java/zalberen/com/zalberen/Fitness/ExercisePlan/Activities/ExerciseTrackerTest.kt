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
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R

/** J40: log an exercise from the search list and see its calories burned on the activity tracker. */
@RunWith(RobolectricTestRunner::class)
class ExerciseTrackerTest {
    @Before fun signIn() = signInSeedPatient()

    private fun openDetail(): ExercisePlanDetailActivity {
        val tracker = Robolectric.buildActivity(ActivityTracker::class.java).setup().get()
        awaitReply()
        tracker.findViewById<View>(R.id.iv_add).performClick()
        val list = Robolectric.buildActivity(ExerciseListActivity::class.java, shadowOf(tracker).nextStartedActivity).setup().get()
        list.findViewById<EditText>(R.id.et_search).setText("Walking")
        val rv = list.findViewById<RecyclerView>(R.id.rv_exerciselist)
        waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val first = adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Walking (moderate)", first.itemView.findViewById<TextView>(R.id.tv_exercisename).text.toString())
        first.itemView.findViewById<View>(R.id.ll_activity).performClick()
        return Robolectric.buildActivity(ExercisePlanDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun loggedWalkIsListedWithItsCalories() {
        val minutes = (31..59).random()
        val detail = openDetail()
        detail.findViewById<EditText>(R.id.et_duration).setText("$minutes")
        detail.findViewById<View>(R.id.tv_save).performClick()
        waitFor { detail.isFinishing }
        assertEquals("Activity added", ShadowToast.getTextOfLatestToast())

        val tracker = Robolectric.buildActivity(ActivityTracker::class.java).setup().get()
        awaitReply()
        val days = tracker.findViewById<LinearLayout>(R.id.ll_details)
        val items = (0 until days.childCount).flatMap { d -> days.getChildAt(d).findViewById<LinearLayout>(R.id.ll_activitydetails).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
        val walk = items.firstOrNull { it.findViewById<TextView>(R.id.tv_duration).text == "Walking (moderate), $minutes min" }
        assertTrue(walk != null)
        // 140 kcal per 30 minutes
        assertEquals("${Math.round(140.0 / 30 * minutes)} kcal", walk!!.findViewById<TextView>(R.id.tv_totalcal).text.toString())
    }

    @Test
    fun durationMustBeGivenAndNotZero() {
        val detail = openDetail()
        detail.findViewById<EditText>(R.id.et_duration).setText("")
        detail.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(detail.getString(R.string.activityduration), ShadowToast.getTextOfLatestToast())
        detail.findViewById<EditText>(R.id.et_duration).setText("0")
        detail.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(detail.getString(R.string.invalidduration), ShadowToast.getTextOfLatestToast())
        assertFalse(detail.isFinishing)
    }
}
