/*
 * Formats text from only the first argCount arguments and sets it on the text view; Arrays.copyOf
 * pads with nulls when argCount exceeds the array.
 */
package app.actions

import androidx.appcompat.widget.AppCompatTextView
import java.util.Arrays

object FormattedTextHelper {
    @JvmStatic
    fun setFormattedText(
        args: Array<Any?>,
        argCount: Int,
        format: String,
        nullCheckMessage: String,
        textView: AppCompatTextView
    ) {
        val text = String.format(format, *Arrays.copyOf(args, argCount))
        textView.text = (text)
    }
}
