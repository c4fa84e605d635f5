package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.SecurePreferences
import com.google.gson.Gson
import app.network.ApiManagerStop
import java.time.Duration
import java.time.LocalDate
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.slot.blockSlot.BlockSlotResponse
import zalberen.com.zalberen.network.response.slot.SlotResponse
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker

/**
 * Job: picking a home-collection slot. The screen's slot request goes through ApiManager (where Kotlin network calls
 * stop), so the test asks the stand-in for a day's slots itself and hands the reply to the screen as it receives it;
 * the slot reservation asked by Review order stops there too, where the test reads it.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerStop::class])
class ScheduleSlotTest {
    private fun slotReply(days: Long): SlotResponse {
        val token = LegacyDrive.post("https://auth.api.example/patient/login/guest", JSONObject()).getJSONObject("data").getString("token")
        val body = JSONObject().put("attributes", JSONObject().put("date", LocalDate.now().plusDays(days).toString()).put("city_id", 1))
        val reply = LegacyDrive.post("https://master.api.example/v1/slots-availability", body, token)
        return Gson().fromJson(reply.toString(), SlotResponse::class.java)
    }

    @Test
    fun aTappedSlotIsChosenWithItsGroupsPriceAndASecondSlotMovesTheChoiceUntilAnotherDaysListArrives() {
        val starting = Robolectric.buildActivity(ScheduleSlotActivity::class.java).create()
        var redraws = 0
        starting.get().slotViewModel.repository.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redraws++ }
        })
        val screen = starting.start().postCreate(null).resume().visible().get()
        // the screen's own slot request stopped at ApiManager and its error emptied the list
        assertTrue(LegacyDrive.until { redraws == 1 })
        var reply = slotReply(1)
        NewPatientSession.hand(screen, reply, 2003)
        val review = screen.findViewById<View>(R.id.btnReviewOrder)
        val list = screen.findViewById<RecyclerView>(R.id.rvSelectSlot)
        // the first group with a price of its own, scrolled to
        val k = reply.data!!.result!!.indexOfFirst { (it?.price ?: 0f) > 0f }
        var group = reply.data!!.result!![k]!!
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

        // another day's list: the choice is dropped with Review order, until a slot of it (at another time) is tapped
        reply = slotReply(2)
        NewPatientSession.hand(screen, reply, 2003)
        assertFalse(review.isEnabled)
        group = reply.data!!.result!![k]!!
        val third = group.slots!!.indices.first { (group.slots!![it]!!.availableCount ?: 0) > 0 && group.slots!![it]!!.time != screen.selectedTime }
        tap(slotRow(third))
        assertTrue(review.isEnabled)
        ApiManagerStop.sent.clear()
        tap(review)
        assertTrue(LegacyDrive.until { ApiManagerStop.sent.isNotEmpty() })
        assertEquals("/v1/block-slots", ApiManagerStop.sent[0].url.encodedPath)
        val block = Buffer().also { ApiManagerStop.sent[0].body!!.writeTo(it) }
        val asked = JSONObject(block.readUtf8()).getJSONObject("attributes").getJSONArray("slots_info").getJSONObject(0)
        assertEquals(group.slots!![third]!!.name, asked.optString("slot_name"))
        assertEquals(group.slots!![third]!!.time, asked.optString("from_time"))

        // another day picked in the calendar: its list request stops at ApiManager and the error empties the list;
        // the choice went with the day, so Review order is off and a finger's tap on it asks nothing
        tap(screen.findViewById<CalendarHorizontalPicker>(R.id.calendarPicker).binding.firstList.getChildAt(0))
        assertTrue(LegacyDrive.until { list.adapter!!.itemCount == 0 })
        assertFalse(review.isEnabled)
        ApiManagerStop.sent.clear()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) review.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 1f, 1f, 0))
        assertFalse(LegacyDrive.until { ApiManagerStop.sent.any { it.url.encodedPath == "/v1/block-slots" } })
    }

    @Test
    fun theSlotThatReviewOrderReservesIsHeldByTheStandInAndReviewMyOrderOpensWithIt() {
        // a new order as the address screen hands it on: the stand-in's draft order of the patient's cart, and its address
        val patient = NewPatientSession.signUp("1990-05-05")
        val token = SecurePreferences.getLogin().getString("token")
        val address = JSONObject().put("address", JSONObject().put("address", "12 Press Enclave").put("city_id", 1).put("city", "New Delhi").put("state", "Delhi").put("locality", "Saket"))
        LegacyDrive.post("https://order.api.example/v1/cart/add", JSONObject().put("attributes", JSONObject().put("patient_id", patient.id).put("test_code", "T002")), token)
        val order = LegacyDrive.post("https://order.api.example/v1/order", JSONObject().put("attributes", JSONObject().put("patient_id", patient.id)
            .put("order_type", "home_collection").put("address", address.getJSONObject("address"))), token).getJSONObject("data").getString("_id")
        val intent = Intent().putExtra("familyMember", patient).putExtra("screenFlow", "newOrder").putExtra("newOrderType", "homeCol").putExtra("order_id", order)
            .putExtra("address", Gson().fromJson(address.toString(), UserSavedAddress::class.java))
        val starting = Robolectric.buildActivity(ScheduleSlotActivity::class.java, intent).create()
        var redraws = 0
        starting.get().slotViewModel.repository.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redraws++ }
        })
        val screen = starting.start().postCreate(null).resume().visible().get()
        assertTrue(LegacyDrive.until { redraws == 1 })
        // a later day of this month picked in the calendar; its list request stops at ApiManager, the stand-in's is handed on
        val days = screen.findViewById<CalendarHorizontalPicker>(R.id.calendarPicker).binding.firstList
        val day = minOf(2, days.adapter!!.itemCount - 1)
        tap(days.getChildAt(day))
        assertTrue(LegacyDrive.until { redraws == 2 })
        val reply = slotReply(day.toLong())
        val slots = reply.data!!.result!!.first { it?.name == "Regular" }!!.slots!!
        NewPatientSession.hand(screen, reply, 2003)
        val i = slots.indexOfFirst { (it?.availableCount ?: 0) > 0 }
        val list = screen.findViewById<RecyclerView>(R.id.rvSelectSlot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvSlots).findViewHolderForAdapterPosition(i)!!.itemView)
        ApiManagerStop.sent.clear()
        tap(screen.findViewById(R.id.btnReviewOrder))
        assertTrue(LegacyDrive.until { ApiManagerStop.sent.isNotEmpty() })
        val asked = JSONObject(Buffer().also { ApiManagerStop.sent[0].body!!.writeTo(it) }.readUtf8())
        assertEquals(slots[i]!!.name, asked.getJSONObject("attributes").getJSONArray("slots_info").getJSONObject(0).getString("slot_name"))

        // the screen's own request, sent to the stand-in, holds the slot; its reply, handed on, opens Review my order
        val hold = { LegacyDrive.post("https://order.api.example/v1/block-slots", asked, token) }
        val refusal = { runCatching { hold() }.exceptionOrNull()!!.message!! }
        val held = hold()
        assertEquals("Slot blocked", held.getString("message"))
        NewPatientSession.hand(screen, Gson().fromJson(held.toString(), BlockSlotResponse::class.java), -1)
        val review = shadowOf(screen).nextStartedActivity
        assertEquals(ReviewMyOrderActivity::class.java.name, review.component!!.className)
        val chosen = review.getParcelableExtra<SlotParcel>("slotData")!!
        assertEquals(LocalDate.now().plusDays(day.toLong()).toString(), chosen.slotDate)
        assertEquals(slots[i]!!.time, chosen.fromTime)

        // one place fewer; holds without an order take the rest, and one past the slot's places is refused
        val left = slotReply(day.toLong()).data!!.result!!.first { it?.name == "Regular" }!!.slots!!.first { it?.time == slots[i]!!.time }!!.availableCount!!
        assertEquals(slots[i]!!.availableCount!! - 1, left)
        asked.getJSONObject("attributes").remove("order_id")
        repeat(left) { hold() }
        val full = refusal()
        assertTrue(full, full.contains("409"))
        // a time no group's hours hold is still refused with its message
        asked.getJSONObject("attributes").getJSONArray("slots_info").getJSONObject(0).put("from_time", "23:00")
        assertTrue(refusal().contains("There is no such slot"))
    }
}
