package zalberen.com.zalberen.Fitness.SleepTracker.Activities

import android.view.View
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
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.newAccount

/** J45: the week's sleep insights (average, longest and shortest night) of a user who logged two nights. */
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

    @Test
    fun aDiaryNightOpensForEditingWithItsTimes() {
        logIn(newAccount())
        val bed = LocalDate.now().minusDays(1)
        night(PreferenceUtil.getUserId(RuntimeEnvironment.getApplication()), bed, "11:10 PM", "06:40 AM")
        val diary = Robolectric.buildActivity(SleepDiaryActivity::class.java).setup().get()
        val rows = diary.findViewById<LinearLayout>(R.id.ll_details)
        waitFor { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<View>(R.id.iv_detail).performClick()
        diary.findViewById<View>(R.id.tv_edit).performClick()
        val edit = Robolectric.buildActivity(AddSleepSesionActivity::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        assertEquals("23:10", edit.findViewById<TextView>(R.id.tv_bedtime).text.toString())
        assertEquals("06:40", edit.findViewById<TextView>(R.id.tv_wakeuptime).text.toString())
        // the bed day is worked back from the wake-up day and the night's length
        assertEquals(bed.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.US)), edit.findViewById<TextView>(R.id.tv_sleptdate).text.toString())
        assertEquals("You Sleep for 7 hours 30 minutes", edit.findViewById<TextView>(R.id.tv_duration).text.toString())
    }
}
