package zalberen.com.zalberen.ui.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.meta.JsonNamingStrategy
import java.time.Duration
import java.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.network.response.slot.SlotResponse

/**
 * Job: picking a home-collection slot. The screen's slot request goes through ApiManager (where Kotlin network calls
 * stop), so the test asks the stand-in for tomorrow's slots itself and hands the reply to the screen as it receives it.
 */
@RunWith(DeviceRunner::class)
class ScheduleSlotTest {
    private fun slotReply(): SlotResponse {
        val token = LegacyDrive.post("https://auth.api.example/patient/login/guest", JSONObject()).getJSONObject("data").getString("token")
        val body = JSONObject().put("attributes", JSONObject().put("date", LocalDate.now().plusDays(1).toString()).put("city_id", 1))
        val reply = LegacyDrive.post("https://master.api.example/v1/slots-availability", body, token)
        return JsonNamingStrategy.GSON.fromJson(reply.toString(), SlotResponse::class.java)
    }

    @Test
    fun aTappedSlotIsChosenWithItsGroupsPriceAndASecondSlotMovesTheChoice() {
        val screen = Robolectric.buildActivity(ScheduleSlotActivity::class.java).setup().get()
        val reply = slotReply()
        NewPatientSession.hand(screen, reply, 2003)
        val review = screen.findViewById<View>(R.id.btnReviewOrder)
        val list = screen.findViewById<RecyclerView>(R.id.rvSelectSlot)
        // the first group with a price of its own, scrolled to
        val k = reply.data!!.result!!.indexOfFirst { (it?.price ?: 0f) > 0f }
        val group = reply.data!!.result!![k]!!
        list.scrollToPosition(k)
        // two slots still free (the stand-in keeps earlier bookings; a taken slot answers "not available")
        val (first, second) = group.slots!!.indices.filter { (group.slots!![it]!!.availableCount ?: 0) > 0 }
        fun slotRow(i: Int): View {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return list.findViewHolderForAdapterPosition(k)!!.itemView.findViewById<RecyclerView>(R.id.rvSlots).getChildAt(i)
        }
        assertFalse(review.isEnabled)

        tap(slotRow(first))
        assertEquals(group.slots!![first]!!.time, screen.selectedSlot?.time)
        assertEquals(group.price, screen.selectedSlot?.charges)
        assertTrue(review.isEnabled)

        tap(slotRow(second))
        assertEquals(group.slots!![second]!!.time, screen.selectedSlot?.time)
        assertEquals(group.price, screen.selectedSlot?.charges)
        assertTrue(review.isEnabled)
    }
}
