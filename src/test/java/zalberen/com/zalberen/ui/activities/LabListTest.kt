package zalberen.com.zalberen.ui.activities

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiManagerStop
import app.network.Result2
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.network.response.lab.LabListResponse

/**
 * Job: picking a lab to visit. The screen's lab request goes through ApiManager (where Kotlin network calls stop), so
 * the test asks the stand-in for the very request the screen built and hands the reply to the screen.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerStop::class], qualifiers = "w360dp-h640dp")
class LabListTest {
    /** Once the stand-in's labs arrive, the list comes out from under its loading, so a lab can be picked. */
    @Test
    fun theLabsComeOutFromUnderTheLoading() {
        NewPatientSession.signUp("1990-04-12")
        val screen = Robolectric.buildActivity(LabListActivity::class.java).setup().get()
        val asked = { ApiManagerStop.asked.lastOrNull { it.encodedPath == "/v1/lab/visit" } }
        assertTrue(LegacyDrive.until { asked() != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the stopped request's failure is handled
        screen.handleApiResult(Result2.Loading<Any>()) // as the screen's LiveData opens a request
        assertTrue(screen.progressDialog!!.isShowing)
        NewPatientSession.hand(screen, NewPatientSession.replay(asked()!!, LabListResponse::class.java), 0)
        assertTrue(LegacyDrive.until { !screen.progressDialog!!.isShowing })
        val list = screen.findViewById<RecyclerView>(R.id.labListRecyclerView)
        assertTrue(list.adapter!!.itemCount > 0) // the stand-in's labs
    }
}
