package zalberen.com.zalberen.ui.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import app.ui.SubscriptionAdapter
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.response.login.LoginResponse
import zalberen.com.zalberen.network.response.subscriptions.SubscriptionsListResponse

/**
 * Job: My subscriptions lists the member's subscription plans, each row loading its picture under a spinner. The
 * screen's own requests go through ApiManager (where Kotlin network calls stop), so the test asks the stand-in for the
 * programme list with the seed patient's session and hands the reply to the screen as it receives it.
 */
@RunWith(DeviceRunner::class)
class MySubscriptionTest {
    private fun programmesReply(): SubscriptionsListResponse {
        val login = LoginRequest(password = "secret123", loginType = "byMobileNumber", phone = "9000000001")
        val session = LegacyDrive.post("https://auth.api.example/api/auth/patient/login", JSONObject(Gson().toJson(login)))
        val token = Gson().fromJson(session.toString(), LoginResponse::class.java).data!!.token
        return NewPatientSession.replay("https://master.api.example/v1/subscription-program?city_id=1&page=1&size=20".toHttpUrl(), SubscriptionsListResponse::class.java, token)
    }

    @Test
    fun theSubscriptionRowDrawsAndItsPictureLoadEndsItsSpinner() {
        val screen = Robolectric.buildActivity(MySubscriptionActivity::class.java).setup().get()
        val reply = programmesReply()
        // 2033: the code the screen's programme request is tagged with
        NewPatientSession.hand(screen, reply, 2033)
        val list = screen.findViewById<RecyclerView>(R.id.rvMySubscription)
        waitFor { list.childCount > 0 }
        // Only the stand-in's one item of type "subscription" (Family wellness plan) is listed.
        assertEquals(listOf("Family wellness plan"), (list.adapter as SubscriptionAdapter).subscriptions.map { it.name })
        val row = list.getChildAt(0)
        assertTrue("row is ${row.width}x${row.height}", row.isShown && row.width > 0 && row.height > 0)
        // The row names its plan.
        assertEquals("Family wellness plan", row.findViewById<TextView>(R.id.tvSpecialProgramName).text.toString())
        assertTrue(row.findViewById<View>(R.id.ivSpecialProgam).let { it.width > 0 && it.height > 0 })
        // The picture's load ends (the stand-in has no such picture, so it fails) and the row's loader hides the spinner.
        val spinner = row.findViewById<View>(R.id.progressBar)
        waitFor { spinner.visibility == View.GONE }
        assertEquals(View.GONE, spinner.visibility)
        // The empty-list note has words, and stays hidden while the list has a row.
        val none = screen.findViewById<TextView>(R.id.tvNoProgramsSubscribed)
        assertEquals(screen.getString(R.string.no_programs_subscribed), none.text.toString())
        assertEquals(View.GONE, none.visibility)
    }
}
