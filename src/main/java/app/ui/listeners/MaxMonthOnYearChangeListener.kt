/*
 * Caps the month picker when the year changes. The current year allows months up to the current
 * zero-based month, and other years allow months up to DECEMBER, which is 11.
 */
package app.ui.listeners

import android.widget.NumberPicker
import java.util.Calendar

class MaxMonthOnYearChangeListener(
    private val monthPicker: NumberPicker,
    private val owner: DatePickerDialog2
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        monthPicker.maxValue = if (newVal == Calendar.getInstance().get(Calendar.YEAR)) {
            Calendar.getInstance().get(Calendar.MONTH)
        } else {
            Calendar.DECEMBER
        }
    }
}
