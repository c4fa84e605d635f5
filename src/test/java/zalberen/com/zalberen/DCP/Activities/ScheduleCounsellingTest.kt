package zalberen.com.zalberen.DCP.Activities

import android.content.Intent
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R

/** Job: book, move or cancel a DCP counselling slot (opened by My Care with the member's extras). */
@RunWith(RobolectricTestRunner::class)
class ScheduleCounsellingTest {
    private val dcp = "DCPT" + System.nanoTime()
    // A day of its own far ahead, so bookings of other runs on the shared stand-in do not meet this one.
    private val day = Calendar.getInstance().apply { add(Calendar.DATE, 30 + (System.nanoTime() % 3000).toInt()) }

    private fun open(booked: String? = null): ScheduleCounsellingActivity {
        val i = Intent(RuntimeEnvironment.getApplication(), ScheduleCounsellingActivity::class.java)
            .putExtra("labno", "LN$dcp").putExtra("DCPID", dcp).putExtra("code", "DCPP01").putExtra("mobile", "9000000001")
        if (booked != null) i.putExtra("mode", 1).putExtra("date", SimpleDateFormat("dd MMM yyyy", Locale.US).format(day.time)).putExtra("slot", booked)
        return start(i)
    }

    /** The screen opened with [i]; a booked session's (mode 1) once its day's slots are listed. */
    internal fun start(i: Intent): ScheduleCounsellingActivity {
        val a = Robolectric.buildActivity(ScheduleCounsellingActivity::class.java, i).setup().get()
        if (i.getIntExtra("mode", 0) == 1) waitFor { slots(a).isNotEmpty() }
        return a
    }

    internal fun slots(a: ScheduleCounsellingActivity): List<String> = a.findViewById<LinearLayout>(R.id.ll_slots).let { l ->
        (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.tv_slot).text.toString() } }

    internal fun pickDay(a: ScheduleCounsellingActivity) {
        // What the date picker (base.fragment.DatePickerFragment) hands back for the day chosen.
        a.setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), a.findViewById(R.id.ll_date))
        waitFor { slots(a).isNotEmpty() }
    }

    internal fun choose(a: ScheduleCounsellingActivity, slot: String) {
        val l = a.findViewById<LinearLayout>(R.id.ll_slots)
        until { true } // the rows' layout pass
        tap(l.getChildAt(slots(a).indexOf(slot)))
        tap(a.findViewById(R.id.tv_continue))
        waitFor { a.isFinishing }
    }

    private fun freeSlots(): List<String> = open().also { pickDay(it) }.let { slots(it) }


    @Test
    fun aDayAfterThe12thIsBookedAndItsSlotTaken() {
        day.set(Calendar.DAY_OF_MONTH, 20)
        val a = open()
        pickDay(a)
        val slot = slots(a).first()
        choose(a, slot)
        assertTrue("not booked", a.isFinishing)
        assertFalse(slot in freeSlots())
    }

    @Test
    fun movingABookingFreesItsSlotAndTakesTheNewOne() {
        val a = open()
        pickDay(a)
        val (was, now) = slots(a).take(2)
        choose(a, was)
        // My Care opens the booked session in edit mode; Continue cancels it by (DCPID, labno), then books the new slot
        choose(open(booked = was), now)
        val free = freeSlots()
        assertTrue("old slot still held", was in free)
        assertFalse("new slot not booked", now in free)
    }

    @Test
    fun continuingNeedsADayAndThenASlot() {
        val a = open()
        a.findViewById<View>(R.id.tv_continue).performClick()
        assertEquals(a.getString(R.string.selectdate), ShadowToast.getTextOfLatestToast())
        pickDay(a)
        a.findViewById<View>(R.id.tv_continue).performClick()
        assertEquals(a.getString(R.string.selectslots), ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
    }

}
