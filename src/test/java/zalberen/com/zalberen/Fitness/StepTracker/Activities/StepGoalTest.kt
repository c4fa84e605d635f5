/*
 * Checks the daily step goal of StepTrackerActivity for the seed patient. openGoalPanel signs in,
 * builds the tracker and taps the steps icon, then the goal label, to bring the goal panel on
 * screen. A confirmed goal is shown on the tracker, stored in preferences and shown again by a
 * newly built tracker. An empty entry leaves the panel open and the shown goal unchanged. The
 * tracker's ll_googlefit link starts FitnessAppsActivity.
 */
package zalberen.com.zalberen.Fitness.StepTracker.Activities

import android.view.View
import android.widget.EditText
import android.widget.TextView
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.Fitness.signInSeedPatient
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R

/** Job: the step tracker's daily goal (no Google Fit / Fitbit linked): set, shown and kept; the source link opens the apps screen. */
@RunWith(RobolectricTestRunner::class)
class StepGoalTest {
    /** The signed-in patient's step tracker with its goal panel open. */
    private fun openGoalPanel(): StepTrackerActivity {
        signInSeedPatient()
        val steps = Robolectric.buildActivity(StepTrackerActivity::class.java).setup().get()
        // tap checks that each view is shown with a size, so the goal label must be visible once
        // the steps icon is tapped.
        tap(steps.findViewById(R.id.iv_steps))
        tap(steps.findViewById(R.id.tv_stepgoals))
        return steps
    }

    @Test
    fun goalIsSetShownAndKept() {
        val steps = openGoalPanel()
        assertEquals(View.VISIBLE, steps.findViewById<View>(R.id.rl_stepcountgoal).visibility)
        steps.findViewById<EditText>(R.id.et_stepscount).setText("8000")
        steps.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("8000", steps.findViewById<TextView>(R.id.tv_goalsteps).text.toString())
        // The goal is stored as text in preferences, and a new tracker instance below must show
        // the same value.
        assertEquals("8000", PreferenceUtil.getPrefPreStepsCount(steps))
        val again = Robolectric.buildActivity(StepTrackerActivity::class.java).setup().get()
        assertEquals("8000", again.findViewById<TextView>(R.id.tv_goalsteps).text.toString())
        again.findViewById<View>(R.id.ll_googlefit).performClick()
        // The link opens the apps screen, found by the class name of the started intent's
        // component.
        assertEquals(FitnessAppsActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun anEmptyGoalIsNotTaken() {
        val steps = openGoalPanel()
        // The goal shown beforehand is recorded, whatever it is, since the seed patient may
        // already have one.
        val goal = steps.findViewById<TextView>(R.id.tv_goalsteps).text.toString()
        steps.findViewById<EditText>(R.id.et_stepscount).setText("")
        steps.findViewById<View>(R.id.tv_confirm).performClick()
        // The panel is still visible, so the empty entry was refused rather than taken.
        assertEquals(View.VISIBLE, steps.findViewById<View>(R.id.rl_stepcountgoal).visibility)
        assertEquals(goal, steps.findViewById<TextView>(R.id.tv_goalsteps).text.toString())
    }
}
