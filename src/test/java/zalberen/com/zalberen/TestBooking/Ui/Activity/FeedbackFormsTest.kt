/*
 * Drives the feedback forms end to end: each test signs in, opens the notification list, taps the
 * first row whose texts mention feedback and builds FeedbackStep1NewActivity from the intent that
 * tap started. A form is a fragment found by its tag once its view is shown, and dates are set to
 * yesterday through the latest DatePickerDialog. What the server received is read from server.log,
 * found beside the file named by the javax.net.ssl.trustStore property, with one JSON body per
 * line after its route in brackets. Sends are counted before and after each submit.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Main.fragment.CitySelctorActivity
import zalberen.com.zalberen.Notifications.Activities.NotificationListActivity
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.texts
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/**
 * Job: the feedback forms opened from a "Feedback" notification are sent by taps alone (plus the words of an
 * explanation), and an answer that asks for an explanation is refused with the form's toast until one is written.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormsTest {
    /** What the stand-in logged as received under [kind] ("[feedbackhome] {...}"). */
    private fun received(kind: String): List<JSONObject> =
        File(System.getProperty("javax.net.ssl.trustStore")).resolveSibling("server.log").readLines()
            .filter { it.startsWith("[$kind] ") }.map { JSONObject(it.substringAfter("] ")) }

    /** Signs in, opens the notification list, taps the Feedback notification: the feedback screen it opens. */
    private fun openFromNotification(): FeedbackStep1NewActivity {
        // Signs in first, so the session is in preferences before the notification list is built.
        logIn()
        val list = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_notifications)
        assertTrue("notifications never listed", until { (rv.adapter?.itemCount ?: 0) > 0 })
        // Scrolls to each position in turn, waits for its holder to be bound, and keeps the first
        // row with any text containing "feedback", ignoring case. firstNotNullOf throws if no row
        // matches.
        val row = (0 until rv.adapter!!.itemCount).firstNotNullOf { i ->
            rv.scrollToPosition(i)
            until { rv.findViewHolderForAdapterPosition(i) != null }
            rv.findViewHolderForAdapterPosition(i)!!.itemView.takeIf { texts(it).any { t -> t.contains("feedback", true) } }
        }
        tap(row.findViewById(R.id.ll_parent))
        // The tap only records the intent on the shadow activity, so the feedback screen is built
        // by hand from that intent to keep its extras.
        val next = shadowOf(list).nextStartedActivity
        assertEquals(FeedbackStep1NewActivity::class.java.name, next?.component?.className)
        // until { true } pumps the main looper once, for 200 ms, so work posted during setup runs
        // before any form is looked up.
        return Robolectric.buildActivity(FeedbackStep1NewActivity::class.java, next).setup().get().also { until { true } }
    }

    private fun form(screen: FeedbackStep1NewActivity, tag: String): View {
        // Waits for the view to be shown, not just for the fragment to exist, so the form is
        // attached before its views are tapped.
        assertTrue("$tag never shown", until { screen.supportFragmentManager.findFragmentByTag(tag)?.view?.isShown == true })
        return screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    private fun pickYesterday(form: View, row: Int) {
        tap(form.findViewById(row))
        assertTrue("no date picker", until { ShadowDialog.getLatestDialog() is DatePickerDialog })
        // LocalDate months run 1 to 12 and the dialog's run 0 to 11: March, month 3, is passed to
        // the dialog as 2.
        val day = LocalDate.now().minusDays(1)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(day.year, day.monthValue - 1, day.dayOfMonth); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Pumps once so the positive button's date callback reaches the form before the next tap.
        until { true }
    }

    /** Submit with no explanation is refused with [refusal] and sends nothing; with one typed in [why], the form is sent. */
    private fun refusedThenSent(screen: FeedbackStep1NewActivity, form: View, route: String, refusal: Int, why: Int, key: String): JSONObject {
        // The count is taken first, so the refusal check compares against it rather than assuming
        // an empty log.
        val before = received(route).size
        tap(form.findViewById(R.id.btn_submitFeedback))
        // Asserted with no pumping, so the refusal toast must be shown during the click itself.
        assertEquals(screen.getString(refusal), ShadowToast.getTextOfLatestToast())
        until { true }
        // The screen staying open and the unchanged count both show that the refused submit sent
        // nothing.
        assertFalse(screen.isFinishing)
        assertEquals("refused form was sent", before, received(route).size)

        // nanoTime makes the words unique, so the final lookup finds this submission even if the
        // log holds others.
        val words = "Explained " + System.nanoTime()
        // The field must already be shown, revealed by the answer that asked for it.
        form.findViewById<EditText>(why).run { assertTrue(isShown); setText(words) }
        tap(form.findViewById(R.id.btn_submitFeedback))
        // Finishing the screen is the sign that the send was answered. The success toast is
        // checked only after that.
        assertTrue("never sent", until { screen.isFinishing })
        assertEquals(screen.getString(R.string.feedback_submitted), ShadowToast.getTextOfLatestToast())
        // last throws if no logged body carries the words under key.
        return received(route).last { it.optString(key) == words }
    }

    @Test
    fun homeCollectionFormIsSentAndNoWithoutWordsIsRefused() {
        // A first start picks the city the form lists.
        val picker = Robolectric.buildActivity(CitySelctorActivity::class.java).setup().get()
        // The city list is the first child of the content frame and is found by position, not by
        // id.
        val cities = picker.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as RecyclerView }
        assertTrue("cities never listed", until { cities.childCount > 0 })
        // Picks the first city before the feedback screen is opened.
        tap(cities.getChildAt(0).findViewById(R.id.relay_parent))

        val screen = openFromNotification()
        val home = form(screen, "feedback_homecollection")
        val city = home.findViewById<Spinner>(R.id.spin_city)
        // A height above zero shows the spinner was laid out, not merely visible.
        assertTrue(city.isShown && city.height > 0)
        city.setSelection(1)
        pickYesterday(home, R.id.relay_collection_date)
        // Answering "No" here is the answer that needs an explanation, sent as "No" under sample.
        tap(home.findViewById(R.id.rd_no))
        tap(home.findViewById(R.id.knowledge_yes))
        val sent = refusedThenSent(screen, home, "feedbackhome", R.string.enterfeedback, R.id.edt_time_feedback, "Sample_Collection_Query")
        // The mobile is the number that logIn uses by default.
        assertEquals(listOf("No", "Yes", "9000000001"), listOf(sent.getString("sample"), sent.getString("knowledge"), sent.getString("mobile")))
    }

    /** Opens the test-centre form and fills it in, with [collectionProcess] as the answer on the collection process. */
    private fun centreForm(screen: FeedbackStep1NewActivity, collectionProcess: Int): View {
        // Unlike the home form, which is found without a tap, the centre form opens only after
        // ll_visitcenter is tapped.
        tap(screen.findViewById(R.id.ll_visitcenter))
        val centre = form(screen, "feedback_visitcenter")
        centre.findViewById<EditText>(R.id.edt_center_address).setText("Saket lab, New Delhi")
        pickYesterday(centre, R.id.relay_center_visit_date)
        // rd_option2 is sent as "Good" under RegistrationWaitingtime.
        tap(centre.findViewById(R.id.rd_option2))
        tap(centre.findViewById(collectionProcess))
        return centre
    }

    @Test
    fun testCentreFormIsSentAndPoorWithoutWordsIsRefused() {
        val screen = openFromNotification()
        // rd_cp_no is sent as "Poor", which asks for the collection-process explanation.
        val centre = centreForm(screen, R.id.rd_cp_no)
        val sent = refusedThenSent(screen, centre, "feedbackcenter", R.string.pleaseenterfeedbackforsecondqns, R.id.edt_collection_process_feedback, "Technicalskills_Query")
        assertEquals(listOf("Good", "Poor"), listOf(sent.getString("RegistrationWaitingtime"), sent.getString("Technicalskills")))
    }

    @Test
    fun testCentreFormLeftBeforeItsAnswerDoesNotCrash() {
        val screen = openFromNotification()
        // rd_cp_yes needs no explanation, so the first submit goes straight to the server.
        val centre = centreForm(screen, R.id.rd_cp_yes)
        val before = received("feedbackcenter").size
        tap(centre.findViewById(R.id.btn_submitFeedback))
        // The user leaves before the answer comes: the form is popped and the screen closes.
        screen.onBackPressed()
        // The latest dialog being dismissed shows the reply was handled after the form was popped.
        // A crash there fails the test.
        assertTrue("never answered", until { ShadowDialog.getLatestDialog()?.isShowing == false })
        // Exactly one body was logged, so leaving the screen neither dropped nor repeated the
        // send.
        assertEquals(before + 1, received("feedbackcenter").size)
        assertTrue(screen.isFinishing)
    }
}
