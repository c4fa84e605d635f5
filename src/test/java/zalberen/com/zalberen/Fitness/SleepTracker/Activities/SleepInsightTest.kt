package zalberen.com.zalberen.Fitness.SleepTracker.Activities

import android.widget.TextView
import base.util.PreferenceUtil
import java.net.URL
import java.time.LocalDate
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zalberen.com.zalberen.Fitness.awaitReply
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
}
