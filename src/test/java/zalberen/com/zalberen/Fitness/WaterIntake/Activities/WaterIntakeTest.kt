/*
 * Opens the water-intake screen for one day, either by an intent with a "date" extra or from the
 * calorie-tracker hub. It checks the glass count, the submit button and the date row. Saving is
 * proven by opening the same day again after submit and reading the count back. The two
 * date-driven tests draw from disjoint day ranges (100 to 3000 and 3001 to 6000 days back), so
 * within one run they never open the same day.
 */
package zalberen.com.zalberen.Fitness.WaterIntake.Activities

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zalberen.com.zalberen.Fitness.CalorieTracker.Activities.CalorieTrackerActivity
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.signInSeedPatient
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R

/** Job: log glasses of water for a day; the day's total is saved on the server and shown again. */
@RunWith(RobolectricTestRunner::class)
class WaterIntakeTest {
    /**
     * Signs in on every call, so a second call in the same test, as in the save test, is set up
     * the same way as the first.
     */
    private fun open(date: String): WaterIntakeActivity {
        signInSeedPatient()
        val intent = Intent(RuntimeEnvironment.getApplication(), WaterIntakeActivity::class.java).putExtra("date", date)
        val a = Robolectric.buildActivity(WaterIntakeActivity::class.java, intent).setup().get()
        awaitReply()
        return a
    }

    @Test
    fun tappedGlassesAreSavedAndShownForThatDay() {
        val date = LocalDate.now().minusDays((100..3000).random().toLong()).toString()
        val a = open(date)
        assertEquals("0", a.findViewById<TextView>(R.id.tv_consumedGlasses).text.toString())
        val firstRow = a.findViewById<LinearLayout>(R.id.ll_glasses).getChildAt(0)
        // The third glass in the first row takes the count from 0 to 3 in one tap.
        tap(firstRow.findViewById(R.id.iv_glass3))
        assertEquals("3", a.findViewById<TextView>(R.id.tv_consumedGlasses).text.toString())
        a.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { a.isFinishing }
        assertTrue(a.isFinishing)
        assertEquals("3", open(date).findViewById<TextView>(R.id.tv_consumedGlasses).text.toString())
    }

    @Test
    fun submitIsOffWhileTheCountMatchesTheSavedOne() {
        val a = open(LocalDate.now().minusDays((3001..6000).random().toLong()).toString())
        tap(a.findViewById(R.id.iv_add))
        assertTrue(a.findViewById<View>(R.id.tv_submit).isEnabled)
        // Adding one glass and then removing one brings the count back to the saved value, which
        // turns submit off; a click then leaves the screen open.
        tap(a.findViewById(R.id.iv_minus))
        assertFalse(a.findViewById<View>(R.id.tv_submit).isEnabled)
        a.findViewById<View>(R.id.tv_submit).performClick()
        assertFalse(a.isFinishing)
    }

    private fun openFromHub(): WaterIntakeActivity {
        signInSeedPatient()
        val hub = Robolectric.buildActivity(CalorieTrackerActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.cv_waterintake).performClick()
        val a = Robolectric.buildActivity(WaterIntakeActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        awaitReply()
        return a
    }

    @Test
    fun fromTheHubItSaysTodayAndSubmitHasWords() {
        val a = openFromHub()
        assertEquals("Today", a.findViewById<TextView>(R.id.tv_date).text.toString())
        assertFalse(a.findViewById<TextView>(R.id.tv_submit).text.isBlank())
    }

    @Test
    fun theDateRowOpensTheDatePicker() {
        tap(openFromHub().findViewById(R.id.rl_date))
        val d = ShadowDialog.getLatestDialog()
        assertTrue("no date picker: $d", d is DatePickerDialog && d.isShowing)
    }
}
