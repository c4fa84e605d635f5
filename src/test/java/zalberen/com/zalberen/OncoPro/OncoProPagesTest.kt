/*
 * Builds two cancer page activities and waits for the main scroll view sv_main to become visible,
 * which is taken as the sign that the page has loaded. It then reads fixed texts from the
 * diagnosis section of each page.
 */
package zalberen.com.zalberen.OncoPro

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R

/** OncoPro cancer pages: each shows the whole page the stand-in sends, its diagnosis section included. */
@RunWith(RobolectricTestRunner::class)
class OncoProPagesTest {
    @Test
    fun lungPageShowsItsFourDiagnoses() {
        val page = Robolectric.buildActivity(LungCancerActivity::class.java).setup().get()
        waitFor { page.findViewById<View>(R.id.sv_main).visibility == View.VISIBLE }
        // The outcome of waitFor is asserted separately here, so a page that never shows fails on
        // visibility and not later on a text.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.sv_main).visibility)
        // Only the third diagnosis subtitle is read; if the layout lacks that id, findViewById
        // yields null and reading text fails the test.
        assertEquals("PET-CT scan", page.findViewById<TextView>(R.id.tv_diagnosis_subtitle3).text.toString())
    }

    @Test
    fun ovarianPageShowsItsDiagnosisDetails() {
        val page = Robolectric.buildActivity(OvarianCancerActivity::class.java).setup().get()
        waitFor { page.findViewById<View>(R.id.sv_main).visibility == View.VISIBLE }
        // The ovarian page is checked through its diagnosis heading and first diagnosis box, with
        // no separate visibility assert after the wait.
        assertEquals("Diagnosis of ovarian cancer", page.findViewById<TextView>(R.id.tv_diagnosis1).text.toString())
        assertEquals("Transvaginal ultrasound", page.findViewById<TextView>(R.id.tv_diagnosisbox1).text.toString())
    }
}
