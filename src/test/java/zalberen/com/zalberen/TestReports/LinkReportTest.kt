/*
 * Drives the report-linking screens under Robolectric. Each test fills the lab number and last
 * name through search, taps search, and follows the started Intent into the detail screen, where
 * it taps link. Replies arrive asynchronously, so every outcome is awaited with until, which polls
 * a condition and returns whether it came true. The latest toast then tells the result. The
 * already-linked case logs in the seed user, whose family already has the report linked. The
 * success case signs up a fresh account, so the link is new.
 */
package zalberen.com.zalberen.TestReports

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.widget.TextView
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.logIn
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestReports.Activity.LinkReportDetailActivity
import zalberen.com.zalberen.TestReports.Activity.LinkReportMainActivity
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.newAccount

/** Job: find a family member's reports by lab number + last name and link them. */
@RunWith(RobolectricTestRunner::class)
class LinkReportTest {
    /**
     * Builds and resumes a new search screen on every call, so repeated calls in one test share no
     * field state. The click starts validation or the lookup, and callers inspect the returned
     * activity for what it started.
     */
    private fun search(labNo: String, lastName: String): LinkReportMainActivity {
        val screen = Robolectric.buildActivity(LinkReportMainActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edt_labNo).setText(labNo)
        screen.findViewById<EditText>(R.id.edt_lastName).setText(lastName)
        screen.findViewById<View>(R.id.tv_search).performClick()
        return screen
    }

    @Test
    fun foundPatientOpensDetailsAndLinking() {
        logIn()
        // The spouse in the seed family is already linked to the user.
        val screen = search("LN2500003", "Sharma")
        // nextStartedActivity removes the Intent it returns, so the polled value is kept in next.
        // A second read after the loop would give null.
        var next: Intent? = null
        assertTrue("details never opened", until { next = shadowOf(screen).nextStartedActivity; next != null })
        assertEquals(LinkReportDetailActivity::class.java.name, next!!.component?.className)
        // The detail screen is built from the captured Intent, so it gets the extras the search
        // screen put there.
        val detail = Robolectric.buildActivity(LinkReportDetailActivity::class.java, next).setup().get()
        detail.findViewById<View>(R.id.tv_link).performClick()
        // The detail screen finishes once the link call answers. The toast text then tells which
        // outcome the server gave.
        assertTrue("link never answered", until { detail.isFinishing })
        assertEquals(detail.getString(R.string.report_linked_already), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anotherFamilysReportIsLinkedByItsLabNumberAndLastName() {
        // A new account has no family links yet, so linking this lab number should succeed rather
        // than be refused as already linked.
        logIn(newAccount())
        val screen = search("LN2500004", "Verma")
        var next: Intent? = null
        assertTrue("details never opened", until { next = shadowOf(screen).nextStartedActivity; next != null })
        val detail = Robolectric.buildActivity(LinkReportDetailActivity::class.java, next).setup().get()
        assertEquals("Anita Verma", detail.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Female", detail.findViewById<TextView>(R.id.tv_gender).text.toString())
        // Only the year is checked, so the test does not depend on the date format.
        assertTrue(detail.findViewById<TextView>(R.id.tv_birthday).text.contains("1985"))
        detail.findViewById<View>(R.id.tv_link).performClick()
        assertTrue("link never answered", until { detail.isFinishing })
        assertEquals(detail.getString(R.string.report_link_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownLabNumberFindsNoRecord() {
        logIn()
        val screen = search("LN9999999", "Sharma")
        // The toast is compared with literal text, so a change to that message breaks this test.
        // No detail screen may have been started.
        assertTrue(until { ShadowToast.getTextOfLatestToast() == "No record found." })
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun labNumberAndLastNameAreRequired() {
        // No login is needed: the empty-field checks fire on the click itself, so the toast is
        // read at once without until.
        search("", "Sharma")
        assertEquals("Please enter lab no", ShadowToast.getTextOfLatestToast())
        search("LN2500003", "")
        assertEquals("Please enter last name", ShadowToast.getTextOfLatestToast())
    }
}
