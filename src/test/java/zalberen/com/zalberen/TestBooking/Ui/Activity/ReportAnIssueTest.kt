/*
 * Checks the legacy report screen and the Kotlin feedback screen in Robolectric. The unqualified
 * ReportAnIssueActivity resolves to the class in this package, while the one in ui.activities is
 * imported as FeedbackActivity. The legacy screen must send non-empty text, toast success and
 * finish, and must refuse empty text with a toast. The feedback screen must enable Submit only
 * once text is typed.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.ui.activities.ReportAnIssueActivity as FeedbackActivity

/** Job: report an issue with the app (legacy screen; mail goes through the reportbug service). */
@RunWith(RobolectricTestRunner::class)
class ReportAnIssueTest {
    @Test
    fun sendsTheIssueAndCloses() {
        val screen = Robolectric.buildActivity(ReportAnIssueActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.edt_content).setText("The report PDF does not open")
        screen.findViewById<View>(R.id.tv_clickReport).performClick()
        // Finishing marks that the send completed, and the success toast is read after it.
        assertTrue("never sent", until { screen.isFinishing })
        assertEquals(screen.getString(R.string.reported_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyTextIsNotSent() {
        val screen = Robolectric.buildActivity(ReportAnIssueActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_clickReport).performClick()
        assertEquals(screen.getString(R.string.email_content_validation), ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun feedbackSubmitWaitsForText() {
        // As the report menu's "giveFeedBack" opens the Kotlin screen.
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, Intent().putExtra("isFromFeedback", true)).setup().get()
        val submit = screen.findViewById<View>(R.id.btnSubmit)
        // Submit starts disabled and is read again right after setText, so it must be enabled as
        // soon as the text changes.
        assertFalse(submit.isEnabled)
        screen.findViewById<EditText>(R.id.edtIssueDescription).setText("The report PDF does not open")
        assertTrue(submit.isEnabled)
    }
}
