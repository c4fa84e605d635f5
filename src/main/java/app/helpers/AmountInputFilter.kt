package app.helpers

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an amount field hold only a plain amount: digits with at most one decimal point and at
 * most two digits after it. An edit that would break that is refused.
 */
class AmountInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (result.matches(Regex("\\d*(\\.\\d{0,2})?"))) null else ""
    }
}
