/*
 * Turns the date picked on the horizontal calendar picker into a yyyy-MM-dd string, stores it as
 * the lab's date and then passes that lab to the list adapter's onLabSelect.
 */
package app.ui

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker

internal class DateSelectListener(
    private val lab: LabItem?,
    private val callback: LabListAdapter,
) : CalendarHorizontalPicker.DateSelectedCallback {
    override fun onDateSelected(calendar: Calendar) {
        // The format uses the device's default locale.
        with(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)) {
            // With no lab nothing is stored and no lab is selected.
            lab?.date = this
            // The date is stored before onLabSelect runs, so the callback sees the new date.
            lab?.let { callback.onLabSelect(it) }
        }
    }
}
