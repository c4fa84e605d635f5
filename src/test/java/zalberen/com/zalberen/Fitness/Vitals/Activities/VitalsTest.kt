/*
 * Drives the vitals screens as a signed-in patient would: a hub card opens a tracker, text entry
 * feeds the add and edit screen, and the test asserts the tracker's list and toasts. The
 * blood-pressure test takes one reading through add, edit and delete, and rebuilds the tracker
 * after each save. The BMI tests check the computed value, the hand-off to the weight screen, the
 * remembered inputs and the order of the input checks. Every test starts from the seed patient's
 * sign-in.
 */
package zalberen.com.zalberen.Fitness.Vitals.Activities

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.newAccount

/** Job: record vitals - BMI from height and weight, and blood-pressure readings (add, edit, delete). */
@RunWith(RobolectricTestRunner::class)
class VitalsTest {
    @Before fun signIn() = signInSeedPatient()

    /** The vitals hub's card for a tracker opens it. */
    private fun fromVitals(card: Int) = Robolectric.buildActivity(VitalsActivity::class.java).setup().get().let {
        // Clicks the hub's card and returns the intent it started, so the tracker is built with
        // the same extras the hub would pass.
        it.findViewById<View>(card).performClick(); shadowOf(it).nextStartedActivity
    }

    private fun openBP(): BPTrackerActivity {
        val t = Robolectric.buildActivity(BPTrackerActivity::class.java, fromVitals(R.id.cv_bptracker)).setup().get()
        awaitReply()
        return t
    }

    /**
     * Finds the list row whose tv_bp text equals bp, such as "150/95". Returns null when no row
     * matches, which the tests use to see that a reading is gone.
     */
    private fun BPTrackerActivity.row(bp: String): View? {
        val l = findViewById<LinearLayout>(R.id.ll_details)
        return (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_bp).text == bp }
    }

    private fun AddBPActivity.enter(high: String, low: String) {
        findViewById<EditText>(R.id.et_systolic).setText(high)
        findViewById<EditText>(R.id.et_diastolic).setText(low)
        findViewById<View>(R.id.tv_save).performClick()
        // Returns once the screen is finishing. The callers then assert isFinishing, so a failed
        // save shows up there.
        waitFor { isFinishing }
    }

    @Test
    fun bpReadingIsAddedEditedAndDeleted() {
        logIn(newAccount())   // a new user's list holds just this reading, so its row and the edit card are on screen
        // The edit later lowers the systolic value by 20, so 160/95 becomes 140/95; the old and
        // new rows therefore never share a text.
        val high = (140..199).random().toString(); val low = (90..99).random().toString()
        var tracker = openBP()
        tracker.findViewById<View>(R.id.iv_add).performClick()
        val add = Robolectric.buildActivity(AddBPActivity::class.java, shadowOf(tracker).nextStartedActivity).setup().get()
        add.enter(high, low)
        assertTrue(add.isFinishing)
        assertEquals("Blood pressure added", ShadowToast.getTextOfLatestToast())

        // The tracker is rebuilt after each save so the list is loaded again, and the new row is
        // waited for rather than expected at once.
        tracker = openBP()
        waitFor { tracker.row("$high/$low") != null }
        tap(tracker.row("$high/$low")!!.findViewById(R.id.iv_details))
        tap(tracker.findViewById(R.id.tv_edit))
        val edit = Robolectric.buildActivity(AddBPActivity::class.java, shadowOf(tracker).nextStartedActivity).setup().get()
        assertEquals(high, edit.findViewById<EditText>(R.id.et_systolic).text.toString())
        edit.enter("${high.toInt() - 20}", low)
        assertTrue(edit.isFinishing)

        tracker = openBP()
        waitFor { tracker.row("${high.toInt() - 20}/$low") != null }
        assertNull(tracker.row("$high/$low"))
        tap(tracker.row("${high.toInt() - 20}/$low")!!.findViewById(R.id.iv_details))
        tap(tracker.findViewById(R.id.tv_delete))
        // Delete asks for confirmation in a dialog fragment tagged "yourTag"; its OK button is
        // what removes the row.
        waitFor { tracker.supportFragmentManager.findFragmentByTag("yourTag") != null }
        (tracker.supportFragmentManager.findFragmentByTag("yourTag") as DialogFragment).requireView().findViewById<View>(R.id.btn_ok).performClick()
        waitFor { tracker.row("${high.toInt() - 20}/$low") == null }
        assertNull(tracker.row("${high.toInt() - 20}/$low"))
    }

    @Test
    fun bpNeedsSystolicThenDiastolic() {
        // With both fields empty, saving must name systolic first; with only systolic filled, it
        // names diastolic, and the screen stays open.
        val add = Robolectric.buildActivity(AddBPActivity::class.java).setup().get()
        add.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(add.getString(R.string.enter_systolic), ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.et_systolic).setText("120")
        add.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(add.getString(R.string.enter_diastolic), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
    }

    private fun openBMI(): BMICalculatorActivity = Robolectric.buildActivity(BMICalculatorActivity::class.java, fromVitals(R.id.cv_bmitracker)).setup().get().also { awaitReply() }

    @Test
    fun bmiIsCalculatedShownAndRemembered() {
        val weight = (60..69).random().toString()
        val bmi = openBMI()
        bmi.findViewById<EditText>(R.id.et_height).setText("170")
        bmi.findViewById<EditText>(R.id.et_weight).setText(weight)
        tap(bmi.findViewById(R.id.layout_male))
        bmi.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { shadowOf(bmi).peekNextStartedActivity() != null }
        // Height is fixed at 170 cm, so BMI is weight / 2.89 rounded to one decimal place. For a
        // weight of 65: 22.49 times ten is 224.9, which rounds to 225 and prints "22.5".
        // Locale.ROOT keeps the point as the decimal mark.
        val value = String.format(java.util.Locale.ROOT, "%.1f", Math.round(weight.toDouble() / (1.7 * 1.7) * 10) / 10.0)
        assertEquals("Your BMI is $value", ShadowToast.getTextOfLatestToast())
        val next = shadowOf(bmi).nextStartedActivity
        // The weight screen receives the entered weight as a string extra and must show the same
        // BMI text.
        assertEquals(weight, next.getStringExtra("weight"))
        val w = Robolectric.buildActivity(WeightActivity::class.java, next).setup().get()
        awaitReply()
        assertEquals(value, w.findViewById<TextView>(R.id.tv_bmi_value).text.toString())

        // A fresh BMI screen opens with the last height and weight already filled in.
        val again = openBMI()
        assertEquals("170", again.findViewById<EditText>(R.id.et_height).text.toString())
        assertEquals(weight, again.findViewById<EditText>(R.id.et_weight).text.toString())
    }

    @Test
    fun bmiRejectsMissingOrOutOfRangeValues() {
        val bmi = openBMI()
        val h = bmi.findViewById<EditText>(R.id.et_height); val w = bmi.findViewById<EditText>(R.id.et_weight)
        bmi.findViewById<View>(R.id.layout_female).performClick()
        fun submit(height: String, weight: String): CharSequence? {
            h.setText(height); w.setText(weight); bmi.findViewById<View>(R.id.tv_submit).performClick(); return ShadowToast.getTextOfLatestToast()
        }
        // Each submit breaks one input: empty height, empty weight, a height of 301 and a weight
        // of 0 each give their own toast.
        assertEquals(bmi.getString(R.string.enterheight), submit("", "60"))
        assertEquals(bmi.getString(R.string.enterweight), submit("170", ""))
        assertEquals(bmi.getString(R.string.incorrectheight), submit("301", "60"))
        assertEquals(bmi.getString(R.string.incorrectweight), submit("170", "0"))
        assertNull(shadowOf(bmi).nextStartedActivity)
    }
}
