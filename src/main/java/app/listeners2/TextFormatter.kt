/*
 * Formats the first argCount entries of args into the format string and shows the result on the
 * TextView.
 */
package app.listeners2

import android.widget.TextView

object TextFormatter {
    fun formatAndSetText(args: Array<Any>, argCount: Int, format: String, LogTag: String, textView: TextView) {
        val formattedText = format.format(*args.copyOf(argCount))
        textView.text = formattedText
    }
}
