/*
 * Follows a program member through MyCareActivity into counselling booking and back. The test
 * keeps the activity controller, not just the activity, so that sessions can pause and resume My
 * Care to make it fetch again. After checking the package, report and diet-chart lists, it taps
 * the first counselling row and hands the resulting intent to ScheduleCounsellingTest's helpers
 * (start, pickDay, slots, choose) to book one slot, then moves the booking from a second tap and
 * checks after each step that My Care lists exactly one session with the chosen slot.
 */
package zalberen.com.zalberen.DCP.Activities

import android.widget.LinearLayout
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts

/** Job (members' part): My Care lists the member's program, counselling left, diet charts and reports; a counselling row opens its booking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MyCareTest {
    @Test
    fun memberSeesTheProgramAndBooksCounsellingForTheLatestReport() {
        PreferenceUtil.setMobileNumber(RuntimeEnvironment.getApplication(), "9000000001")
        // The controller is kept because sessions calls pause and resume on it.
        val screen = Robolectric.buildActivity(MyCareActivity::class.java).setup()
        val care = screen.get()
        // Looks the list up again on each call, so rows rebuilt after a refetch are read.
        val list = { id: Int -> care.findViewById<LinearLayout>(id) }
        waitFor { list(R.id.ll_packages).childCount > 0 }
        assertTrue(texts(list(R.id.ll_packages)).first().startsWith("Diabetes Care Program - Rahul Sharma"))
        assertTrue(texts(list(R.id.ll_reports)).any { it.startsWith("LN2500002") })
        assertTrue(list(R.id.ll_dietcharts).childCount > 0)
        // The first counselling row belongs to the latest report, LN2500002.
        tap(list(R.id.ll_counselling).getChildAt(0))
        val next = shadowOf(care).nextStartedActivity
        assertEquals(ScheduleCounsellingActivity::class.java.name, next?.component?.className)
        assertEquals("LN2500002", next!!.getStringExtra("labno"))
        assertEquals("DCP0001", next.getStringExtra("DCPID"))

        // The session booked, the lab number is used: My Care lists that session alone (its slot), and moving it keeps one session.
        val schedule = ScheduleCounsellingTest()
        // Started from My Care's intent, the schedule screen books under LN2500002 and DCP0001
        // rather than the ids of ScheduleCounsellingTest itself.
        val a = schedule.start(next).also { schedule.pickDay(it) }
        // Two different free slots: was is booked first and now is the one it is moved to.
        val (was, now) = schedule.slots(a).take(2)
        schedule.choose(a, was)
        // Each row's text is cut to the part between the first ", " and the following " - ", which
        // is compared with the slot labels.
        val sessions = { screen.pause().resume(); awaitReply(); texts(list(R.id.ll_counselling)).map { it.substringAfter(", ").substringBefore(" - ") } }
        assertEquals(listOf(was), sessions())
        tap(list(R.id.ll_counselling).getChildAt(0))
        // Tapping the booked row opens the schedule screen for that session, so choosing now there
        // moves it instead of adding a second booking.
        schedule.choose(schedule.start(shadowOf(care).nextStartedActivity), now)
        assertEquals(listOf(now), sessions())
    }
}
