package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.listeners.DobTextWatcher
import zalberen.com.zalberen.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date-of-birth field typed as digits and shown as dd-MM-yyyy: DobTextWatcher puts the dashes in
 * as the user types. A complete date that is not a real date, or lies after the max date, is
 * marked with an error.
 */
class LPLdobEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatEditText(context, attributeSet) {

    /** Set before a programmatic setText, so the watcher skips the change that call causes. */
    var ignoreNextChange = false
    /** The complete date last entered; typing past it puts it back instead of growing the text. */
    var pendingText: String? = null
    /** '#' stands for a digit, anything else is copied as it is. */
    var primaryMask = "##-##-####"
    /** Applied on top of the primary result in dateMode 1; empty leaves that result as it is. */
    var secondaryMask = ""
    var dateMode = 0
    private var maxDate: Date? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(DobTextWatcher(this))
    }

    fun setMaxDate(date: Date) {
        maxDate = date
    }

    /** Shows the given error, or clears it when both are null. */
    fun validate(error: CharSequence?, icon: Drawable?) {
        setError(error, icon)
    }

    companion object {
        private const val DATE_FORMAT = "dd-MM-yyyy"

        fun currentText(editText: LPLdobEditText): String = editText.text?.toString() ?: ""

        /** The digits of text, at most as many as the primary mask holds. */
        fun normalize(editText: LPLdobEditText, text: String): String =
            text.filter { it.isDigit() }.take(editText.primaryMask.count { it == '#' })

        /**
         * Fills mask with the digits of text. A separator is added only once a digit follows it,
         * except right after typing (before == 0) where the next separator is added at once.
         */
        fun applyMask(editText: LPLdobEditText, text: String, mask: String, start: Int, before: Int): String {
            if (mask.isEmpty()) return text
            val digits = text.filter { it.isDigit() }
            val out = StringBuilder()
            var i = 0
            for (m in mask) {
                if (i >= digits.length) {
                    if (m != '#' && before == 0 && out.isNotEmpty()) out.append(m)
                    break
                }
                if (m == '#') out.append(digits[i++]) else out.append(m)
            }
            return out.toString()
        }

        /** Checks a complete date and keeps it as pendingText; a partial one clears pendingText. */
        fun notifyDateChanged(editText: LPLdobEditText, text: String) {
            if (text.length < editText.primaryMask.length) {
                editText.pendingText = null
                return
            }
            editText.pendingText = text
            val parser = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).apply { isLenient = false }
            val date = try {
                parser.parse(text)
            } catch (e: ParseException) {
                null
            }
            val max = editText.maxDate
            if (date == null || (max != null && date.after(max))) {
                editText.validate(editText.context.getString(R.string.invalid_dob_err), null)
            }
        }
    }
}
