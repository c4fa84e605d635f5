package app.helpers

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an ID field (e.g. an employee ID) take only letters and digits; any other typed or pasted
 * character is dropped.
 */
class InputCharacterFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() }
        return if (kept.length == end - start) null else kept
    }
}
