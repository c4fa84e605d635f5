/*
 * Builds its whole layout in code: month and year NumberPickers side by side above an OK button.
 * The year wheel's MaxMonthOnYearChangeListener is given the month wheel and this dialog, and it
 * is run once by hand for the starting year so that its effect applies before the user touches
 * anything. The OK button's MultiClickListener receives both wheels. minYear and maxYear are read
 * only in onCreateView, so set them before the dialog is shown.
 */
package app.ui.listeners

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.helpers.DateTimeUtils
import app.ui.MultiClickListener
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Month-year picker: a month and a year wheel and an OK button. OK reports the chosen year and
 * zero-based month (day 1) to onDateSetListener and closes the dialog.
 */
class DatePickerDialog2 : DialogFragment() {
    var minYear: Int = DateTimeUtils.getMinimumYear()
    var maxYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    var onDateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * copyOf(12) keeps the twelve month names and drops the extra thirteenth entry that
     * DateFormatSymbols returns. If fewer than twelve names came back, the padding nulls make
     * requireNoNulls throw.
     */
    val monthNames: Array<String> = DateFormatSymbols.getInstance().shortMonths.copyOf(12).requireNoNulls()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val monthPicker = NumberPicker(context).apply {
            // Wheel values 0 to 11 match the Calendar month constants, so the chosen value is
            // already the zero-based month.
            minValue = Calendar.JANUARY
            maxValue = Calendar.DECEMBER
            displayedValues = monthNames
        }
        val yearPicker = NumberPicker(context).apply {
            minValue = minYear
            // If maxYear is below minYear, the range collapses to minYear alone instead of
            // becoming invalid.
            maxValue = maxOf(minYear, maxYear)
            value = maxValue
        }
        val yearListener = MaxMonthOnYearChangeListener(monthPicker, this)
        yearPicker.setOnValueChangedListener(yearListener)
        // Passing the same old and new value applies the listener's rule to the starting year.
        yearListener.onValueChange(yearPicker, yearPicker.value, yearPicker.value)
        val pickers = LinearLayout(context).apply {
            addView(monthPicker)
            addView(yearPicker)
        }
        val okButton = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener(MultiClickListener(1, this@DatePickerDialog2, yearPicker, monthPicker))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pickers)
            addView(okButton)
        }
    }
}
