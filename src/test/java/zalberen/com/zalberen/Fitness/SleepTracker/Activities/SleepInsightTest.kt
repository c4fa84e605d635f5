package zalberen.com.zalberen.Fitness.SleepTracker.Activities

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.LinearLayout
import android.widget.TextView
import base.util.PreferenceUtil
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.newAccount

/** Job: the week's sleep insights (average, longest and shortest night) of a user who logged two nights. */
@RunWith(RobolectricTestRunner::class)
class SleepInsightTest {
    /** One night as the sleep diary's add screen sends it. */
    private fun night(user: String, bed: LocalDate, sleep: String, wake: String) {
        val c = URL("https://sleep-api.example/prod/sleep/add/").openConnection() as HttpsURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("key", "test")
        c.outputStream.use { it.write(JSONObject().put("token_id", user).put("sleep_date", bed.toString()).put("sleep_time", sleep)
            .put("wake_up_date", bed.plusDays(1).toString()).put("wake_up_time", wake).toString().toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    @Test
    fun weekShowsAverageLongestAndShortestNights() {
        logIn(newAccount())
        val user = PreferenceUtil.getUserId(RuntimeEnvironment.getApplication())
        night(user, LocalDate.now().minusDays(2), "10:00 PM", "06:00 AM")
        night(user, LocalDate.now().minusDays(1), "11:30 PM", "06:30 AM")
        val screen = Robolectric.buildActivity(SleepInsightActivity::class.java).setup().get()
        awaitReply()
        assertEquals("7hr 30min", screen.findViewById<TextView>(R.id.tv_averagesleep).text.toString())
        assertEquals("8hr 0min", screen.findViewById<TextView>(R.id.tv_longestsleeptime).text.toString())
        assertEquals("7hr 0min", screen.findViewById<TextView>(R.id.tv_shortestsleeptime).text.toString())
    }

    /** Logs one night of a new user and opens it from the diary on the edit screen. */
    private fun editNight(bed: LocalDate, sleep: String, wake: String): Pair<ActivityController<SleepDiaryActivity>, AddSleepSesionActivity> {
        logIn(newAccount())
        night(PreferenceUtil.getUserId(RuntimeEnvironment.getApplication()), bed, sleep, wake)
        val diary = Robolectric.buildActivity(SleepDiaryActivity::class.java).setup()
        val rows = diary.get().findViewById<LinearLayout>(R.id.ll_details)
        waitFor { rows.childCount > 0 }
        tap(rows.getChildAt(0).findViewById(R.id.iv_detail))
        tap(diary.get().findViewById(R.id.tv_edit))
        return diary to Robolectric.buildActivity(AddSleepSesionActivity::class.java, shadowOf(diary.get()).nextStartedActivity).setup().get()
    }

    /** Opens a side's date-and-time picker from its row, sets the time (and the day if given) and presses OK. */
    private fun pick(edit: AddSleepSesionActivity, row: Int, h: Int, m: Int, day: LocalDate? = null) {
        tap(edit.findViewById(row))
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        day?.let { d.findViewById<DatePicker>(R.id.datePicker).updateDate(it.year, it.monthValue - 1, it.dayOfMonth) }
        d.findViewById<TimePicker>(R.id.timePicker).run { currentHour = h; currentMinute = m }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun day(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.US))

    @Test
    fun aDiaryNightOpensForEditingWithItsTimes() {
        val bed = LocalDate.now().minusDays(1)
        val edit = editNight(bed, "11:10 PM", "06:40 AM").second
        assertEquals("23:10", edit.findViewById<TextView>(R.id.tv_bedtime).text.toString())
        assertEquals("06:40", edit.findViewById<TextView>(R.id.tv_wakeuptime).text.toString())
        // the bed day is worked back from the wake-up day and the night's length
        assertEquals(day(bed), edit.findViewById<TextView>(R.id.tv_sleptdate).text.toString())
        assertEquals(day(bed.plusDays(1)), edit.findViewById<TextView>(R.id.tv_getupdate).text.toString())
        assertEquals("You Sleep for 7 hours 30 minutes", edit.findViewById<TextView>(R.id.tv_duration).text.toString())
    }

    /** Moves a diary night's bed time 30 minutes later, to 8 hours of sleep; a wake-up before it is refused; the save shows in the diary. */
    private fun moveBedTime(sleep: String, wake: String, h: Int, shown: String) {
        val bed = LocalDate.now().minusDays(2)
        val (diary, edit) = editNight(bed, sleep, wake)
        pick(edit, R.id.rl_sleeptime, h, 40)
        assertEquals("You Sleep for 8 hrs 0 mins", edit.findViewById<TextView>(R.id.tv_duration).text.toString())
        pick(edit, R.id.rl_wakeupdate, 3, 40, bed)
        assertEquals("Invalid Date/Time !!", ShadowToast.getTextOfLatestToast())
        edit.findViewById<View>(R.id.tv_submit).performClick()
        awaitReply()
        assertEquals("Sleep updated", ShadowToast.getTextOfLatestToast())
        diary.pause().resume()
        val row = { v: Int -> (diary.get().findViewById<LinearLayout>(R.id.ll_details).getChildAt(0)?.findViewById<TextView>(v)?.text ?: "").toString() }
        waitFor { row(R.id.tv_sleephours) == shown }
        assertEquals(listOf(shown, "8h 0min"), listOf(row(R.id.tv_sleephours), row(R.id.tv_duration)))
    }

    /** A bed time past 20:00 dates the row by its wake-up day, the sleep day worked back from it. */
    @Test
    fun aMovedBedTimeIsSavedWithItsLength() = moveBedTime("11:10 PM", "06:40 AM", 22, "10:40PM - 06:40AM")

    /** A bed time before 20:00 dates the row by its bed day, the wake-up day worked forward from it. */
    @Test
    fun anEarlyMovedBedTimeIsSavedWithItsLength() = moveBedTime("07:10 PM", "03:40 AM", 19, "07:40PM - 03:40AM")
}
