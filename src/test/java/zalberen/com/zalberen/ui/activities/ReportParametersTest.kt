/*
 * Starts the report screen with two parameters passed as a parcelable list extra, then checks the
 * table's row count and the text the screen renders for each form of range.
 */
package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.widget.TableLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zalberen.com.zalberen.AppStarter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.network.response.report.ParametersItem

/** Job: a report's parameters are shown as rows of the report table (analyte, result, range, units). */
@RunWith(RobolectricTestRunner::class)
class ReportParametersTest {
    @Test
    fun parameterTableShowsARowPerParameter() {
        // The two items cover both range forms: with a low and a high bound (13 and 17) the test
        // expects "13 - 17", and with only a high bound (200) it expects "< 200".
        val parameters = arrayListOf(
            ParametersItem(result = "13.5", analyte = "Haemoglobin", lowRange = "13", highRange = "17", units = "g/dL"),
            ParametersItem(result = "210", analyte = "Cholesterol", highRange = "200", units = "mg/dL", isCritical = true))
        val activity = Robolectric.buildActivity(ReportActivity::class.java,
            Intent().putParcelableArrayListExtra("reportParameters", parameters)).setup().get()
        val table = activity.findViewById<TableLayout>(R.id.reportTable)
        // The count goes through LegacyDrive.until and its result is asserted, so rows added after
        // setup() returns still count; it must be exactly 2, one child per parameter with no
        // header row.
        assertTrue("rows: ${table.childCount}", LegacyDrive.until { table.childCount == 2 })
        val texts = AppStarter.visibleTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Haemoglobin", "13.5", "13 - 17", "g/dL", "Cholesterol", "< 200")))
    }
}
