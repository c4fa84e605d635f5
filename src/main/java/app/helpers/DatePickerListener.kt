package app.helpers

import android.app.DatePickerDialog
import android.widget.DatePicker

internal class DatePickerListener(
    private val onDateSelected: (Int, Int, Int) -> Unit
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // month is zero based (Jan = 0); pass it on as 1-12
        onDateSelected(year, month + 1, dayOfMonth)
    }
}
