/*
 * Drives PaymentMethodsActivity with a slot expiry stored in AppPreferences under
 * "SlotExpiryTime". openPayment stores the expiry and opens the screen for a home-collection
 * order. runStartedService takes the service the screen started, runs it, and advances the main
 * looper clock. A future expiry shows a countdown; a past one clears the stored value and shows a
 * dialog while the screen stays open; an empty one hides the timer and starts no service. Two more
 * tests pick rows in the payment list, scrolling first so each row's holder is bound. Net Banking
 * then opens its fragment on pay, and re-picking the new-card row keeps a single
 * CardNumberWatcher.
 */
package zalberen.com.zalberen.service

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booktest.NetBankingFragment
import app.helpers.AppPreferences
import app.ui.CardNumberWatcher
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity

/**
 * Job: a booked slot is held while the payment screen shows a countdown fed by CountDownTimerService; the screen's
 * pay button goes on with the picked method.
 */
@RunWith(RobolectricTestRunner::class)
class CountDownTimerServiceTest {
    /**
     * The expiry is stored before the screen is built, so it is present during setup; an empty
     * string means no held slot.
     */
    private fun openPayment(slotExpiry: String): PaymentMethodsActivity {
        AppPreferences.getInstance().putString("SlotExpiryTime", slotExpiry)
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity::class.java)
            .putExtra("screenFlow", "homeCol").putExtra("order_id", "ORD240001").putExtra("amountAfterDisc", 670f)
        return Robolectric.buildActivity(PaymentMethodsActivity::class.java, intent).setup().get()
    }

    /** Runs the service the screen started, as the system would, for [seconds] of its clock. */
    private fun runStartedService(seconds: Long) {
        // nextStartedService removes the start it returns. Asserting its class proves the screen
        // itself asked for CountDownTimerService.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(CountDownTimerService::class.java.name, started?.component?.className)
        // Robolectric records a started service without running it, so the test creates it and
        // delivers one start command (flags 0, startId 1).
        Robolectric.buildService(CountDownTimerService::class.java, started).create().startCommand(0, 1)
        // Moves the looper clock so the service's timer ticks for that many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    @Test
    fun heldSlotCountsDownOnThePaymentScreen() {
        // The slot call answers the expiry in UTC ("...T...Z").
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The expiry is 125 s ahead, or 2 min 5 s. After two ticked seconds the text should read
        // about "02 : 03".
        val activity = openPayment(utc.format(Date(System.currentTimeMillis() + 125_000)))
        assertEquals(View.VISIBLE, activity.binding.container.visibility)
        runStartedService(2)
        // The regex accepts "02 : 00" to "02 : 05" to absorb real time spent building the screen.
        // The first argument makes a failure print the actual text.
        assertTrue(activity.binding.timerText.text.toString(), activity.binding.timerText.text.matches(Regex("02 : 0[0-5]")))
        // While the countdown runs, the stored expiry is left in place.
        assertTrue(AppPreferences.getString("SlotExpiryTime").isNotEmpty())
    }

    @Test
    fun expiredSlotIsReleasedAndReported() {
        // A local, zone-less format 5 seconds in the past shows the service also accepts this
        // shape.
        val local = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val activity = openPayment(local.format(Date(System.currentTimeMillis() - 5_000)))
        runStartedService(1)
        // The stored expiry is emptied once the slot has lapsed.
        assertEquals("", AppPreferences.getString("SlotExpiryTime"))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        // The timer flag is off, yet the screen is not finishing, so the user stays on it with the
        // dialog shown.
        assertTrue(!CountDownTimerService.isTimerRunning && !activity.isFinishing)
    }

    @Test
    fun noHeldSlotShowsNoTimer() {
        val activity = openPayment("")
        assertEquals(View.GONE, activity.binding.container.visibility)
        // Null means the screen started no service at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }

    @Test
    fun netBankingPickedForAnOrderOpensTheBankList() {
        val activity = openPayment("")
        val list = activity.binding.paymentMethodsList
        // Finds the row by category so the test does not depend on list order. indexOfFirst gives
        // -1 when absent, which fails at the holder lookup.
        val netBanking = activity.paymentsViewModel.stateHolder.paymentMethods!!.indexOfFirst { it.category == "Net Banking" }
        list.scrollToPosition(netBanking)
        // Idling after the scroll lets the RecyclerView bind that position;
        // findViewHolderForAdapterPosition returns null for unbound rows.
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(netBanking)!!.itemView
        assertEquals("Net Banking", row.findViewById<TextView>(R.id.tvPaymentMethodType).text.toString())
        row.findViewById<View>(R.id.ivPaymentSelect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pay button must be enabled once a method is picked.
        assertTrue(activity.binding.actionButton.isEnabled)
        activity.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pay with Net Banking picked replaces the container's content with NetBankingFragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is NetBankingFragment)
    }

    /** The card method's new-card row, unpicked and picked again with its icon, keeps one number formatter. */
    @Test
    fun cardRowPickedAgainKeepsOneNumberWatcher() {
        val activity = openPayment("")
        val list = activity.binding.paymentMethodsList
        val card = activity.paymentsViewModel.stateHolder.paymentMethods!!.indexOfFirst { it.category == "Debit / Credit Card" }
        list.scrollToPosition(card)
        shadowOf(Looper.getMainLooper()).idle()
        // Picking the card method shows its saved-cards list, whose first child is the new-card
        // row used below.
        list.findViewHolderForAdapterPosition(card)!!.itemView.findViewById<View>(R.id.ivPaymentSelect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val newCard = list.findViewHolderForAdapterPosition(card)!!.itemView.findViewById<RecyclerView>(R.id.rvSavedCards)
        // Taps the new-card icon twice, unpicking then picking again, and idles after each so the
        // row rebinds.
        repeat(2) {
            newCard.getChildAt(0).findViewById<View>(R.id.ivAddCardSelect).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val number = newCard.getChildAt(0).findViewById<EditText>(R.id.etEnterCardNumber)
        // Exactly one CardNumberWatcher on the number field means re-picking added no second
        // formatter.
        assertEquals(1, shadowOf(number).watchers.count { it is CardNumberWatcher })
    }
}
