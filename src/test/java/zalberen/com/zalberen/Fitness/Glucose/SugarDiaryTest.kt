/*
 * Covers the blood-sugar diary on the legacy glucose screens: adding a reading, editing and
 * deleting it, and the order of the add screen's input checks. A reading enters through the main
 * screen's tracker card, the diary's add button and AddSugarActivity. There the helper extensions
 * fill the value, pick a measured-at timing from the list the screen loads, confirm the date-time
 * picker and save. Rows are found by their "<value> mg/dL" text, so each test uses a random value.
 * Each screen is built from the intent the previous one started, and replies are awaited through
 * the shared wait helpers.
 */
package zalberen.com.zalberen.Fitness.Glucose

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.signInSeedPatient
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.newAccount

/** Job: keep a blood-sugar diary (add, edit, delete readings) on the legacy glucose screens. */
@RunWith(RobolectricTestRunner::class)
class SugarDiaryTest {
    /**
     * The seed patient is the default user; the edit test replaces it with a new account before
     * adding.
     */
    @Before fun signIn() = signInSeedPatient()

    private fun openDiary(): SugarDiaryActivity {
        val main = Robolectric.buildActivity(GlucoseMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.cv_tracker).performClick()
        // The diary loads its readings when it starts; awaitReply returns once the progress dialog
        // has closed.
        val d = Robolectric.buildActivity(SugarDiaryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        awaitReply()
        return d
    }

    private fun openAdd(intent: Intent): AddSugarActivity {
        val a = Robolectric.buildActivity(AddSugarActivity::class.java, intent).setup().get()
        // The timings list is filled from a reply, so picking a measured-at value before it has
        // rows would find nothing.
        waitFor { a.findViewById<LinearLayout>(R.id.ll_timings).childCount > 0 }
        return a
    }

    private fun AddSugarActivity.pickMeasuredAt(choice: String) {
        // Clicking tv_measuredAt shows the timings; the row whose text equals choice is clicked,
        // and first() throws if no row matches.
        findViewById<View>(R.id.tv_measuredAt).performClick()
        val rows = findViewById<LinearLayout>(R.id.ll_timings)
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_time) }.first { it.text == choice }.performClick()
    }

    /** Opens the date-and-time picker and confirms it (now). */
    private fun AddSugarActivity.pickNow() {
        // tap asserts that the date-time row is visible and sized, then runs what the click
        // posted.
        tap(findViewById(R.id.rl_datetime))
        // The picker dialog may appear only after looper turns, so the test waits until the latest
        // dialog is an AlertDialog before pressing OK.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()   // the dialog delivers its button click through the looper
    }

    private fun AddSugarActivity.save() {
        findViewById<View>(R.id.tv_save).performClick()
        // The screen finishes only after the save's reply, so waitFor gives it up to 20 s.
        waitFor { isFinishing }
    }

    private fun SugarDiaryActivity.row(sugar: String): View? {
        // Returns the first row whose tv_duration reads the value with its unit, or null; the
        // row's tv_sleephours holds the measured-at label.
        val l = findViewById<LinearLayout>(R.id.ll_details)
        return (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_duration).text == "$sugar mg/dL" }
    }

    private fun addReading(sugar: String) {
        val diary = openDiary()
        diary.findViewById<View>(R.id.iv_add).performClick()
        val add = openAdd(shadowOf(diary).nextStartedActivity)
        add.findViewById<EditText>(R.id.et_sugar).setText(sugar)
        add.pickMeasuredAt("Fasting")
        add.pickNow()
        add.save()
        // If the save did not finish the screen, the failure message is the latest toast, such as
        // a check or error text, or "no reply".
        assertTrue(ShadowToast.getTextOfLatestToast()?.toString() ?: "no reply", add.isFinishing)
    }

    @Test
    fun addedReadingIsListedInTheWeeksDiary() {
        // A value from 101 to 999, as text.
        val sugar = (101..999).random().toString()
        addReading(sugar)
        val row = openDiary().row(sugar)
        assertNotNull(row)
        assertEquals("Fasting", row!!.findViewById<TextView>(R.id.tv_sleephours).text.toString())
    }

    @Test
    fun readingCanBeEditedThenDeleted() {
        val sugar = (101..999).random().toString()
        // Adds 400 and takes 800 back when above 999, so the result stays in 101..999 and differs
        // from sugar: 700 becomes 1100, then 300, while 150 becomes 550.
        val changed = (sugar.toInt() + 400).let { if (it > 999) it - 800 else it }.toString()
        logIn(newAccount())   // a new user's diary holds just this reading, so its row and the edit card are on screen
        addReading(sugar)
        var diary = openDiary()
        // The row's iv_detail opens its card, whose tv_edit starts AddSugarActivity for that
        // reading.
        tap(diary.row(sugar)!!.findViewById(R.id.iv_detail))
        tap(diary.findViewById(R.id.tv_edit))
        val edit = openAdd(shadowOf(diary).nextStartedActivity)
        // The edit screen must open already filled with the old value.
        assertEquals(sugar, edit.findViewById<EditText>(R.id.et_sugar).text.toString())
        edit.findViewById<EditText>(R.id.et_sugar).setText(changed)
        edit.pickMeasuredAt("After Breakfast")
        edit.save()
        diary = openDiary()
        // The old value's row is gone, so the edit replaced the reading rather than adding a
        // second one.
        assertNull(diary.row(sugar))
        assertEquals("After Breakfast", diary.row(changed)!!.findViewById<TextView>(R.id.tv_sleephours).text.toString())

        tap(diary.row(changed)!!.findViewById(R.id.iv_detail))
        tap(diary.findViewById(R.id.tv_delete))
        // The confirm dialog is a DialogFragment added under the tag "yourTag"; its btn_ok sends
        // the delete.
        waitFor { diary.supportFragmentManager.findFragmentByTag("yourTag") != null }
        (diary.supportFragmentManager.findFragmentByTag("yourTag") as DialogFragment).requireView().findViewById<View>(R.id.btn_ok).performClick()
        // the rows clear only when the delete's reply reloads the list; then wait for the reloaded list
        waitFor { diary.row(changed) == null }
        // After the row is gone, awaitReply lets the reload's request settle before the final
        // check.
        awaitReply()
        assertNull(diary.row(changed))
    }

    @Test
    fun savingNeedsSugarThenMeasuredAtThenDate() {
        // The screen is built straight from an add-mode intent; these checks need no diary.
        val add = openAdd(Intent(RuntimeEnvironment.getApplication(), AddSugarActivity::class.java).putExtra("request_page", "blood_add"))
        add.findViewById<View>(R.id.tv_save).performClick()
        // Each save click reports only the first missing field, in a fixed order: sugar, then
        // measured at, then date and time.
        assertEquals("Enter Sugar Concentration !!", ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.et_sugar).setText("120")
        add.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("Select measured at !!", ShadowToast.getTextOfLatestToast())
        add.pickMeasuredAt("Fasting")
        add.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("Select Date & Time !!", ShadowToast.getTextOfLatestToast())
        // None of the refused saves closes the screen.
        assertFalse(add.isFinishing)
    }
}
