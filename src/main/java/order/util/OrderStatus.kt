/*
 * Maps order status codes, or a status text from the API, to a numeric status and a display label,
 * and formats messages by filling "%s" placeholders leniently. resolveStatus uses a recognized
 * text first and falls back to mapStatusFromCode when the text is empty or unknown.
 */
package order.util

import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

object OrderStatus {
    fun mapStatusFromCode(statusCode: Int?, subStatusCode: Int?, hasReport: Boolean?): Pair<Int, String> {
        // Code 3 gives Cancelled (3) and 6 gives Completed (2); 5 counts as Completed only with
        // sub-status 2 or a report, so (5, 1, true) gives 2 and (5, 1, false) gives 1; any other
        // code, null included, is Open (1).
        val status = when {
            statusCode == 3 -> 3
            statusCode == 6 -> 2
            statusCode == 5 -> if (subStatusCode == 2 || hasReport == true) 2 else 1
            else -> 1
        }

        val label = when (status) {
            3 -> "Cancelled"
            2 -> "Completed"
            else -> "Open"
        }

        return status to label
    }

    fun resolveStatus(
        statusCode: Int?,
        subStatusCode: Int?,
        hasReport: Boolean?,
        apiText: String?
    ): Pair<Int, String> {
        if (apiText.isNullOrEmpty())
            return mapStatusFromCode(statusCode, subStatusCode, hasReport)

        // Matching ignores case, but the caller's original text is returned as the label; "draft"
        // maps to 4, which the code mapping never produces.
        return when (apiText.lowercase(Locale.ROOT)) {
            "open" -> 1 to apiText
            "completed" -> 2 to apiText
            "cancelled", "cancel" -> 3 to apiText
            "draft" -> 4 to apiText
            else -> mapStatusFromCode(statusCode, subStatusCode, hasReport)
        }
    }

    fun formatMessage(template: String?, vararg args: Any?): String {
        // A null template becomes the text "null".
        val format = template.toString()
        val strings = Array(args.size) {
            val arg = args[it]
            if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    // Fall back to the identity string when toString() itself fails
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }
        val sb = StringBuilder(format.length + 16 * strings.size)
        var templateStart = 0
        var i = 0
        while (i < strings.size) {
            // Each %s takes the next argument in order; once arguments run out, remaining %s stay
            // as written.
            val placeholderStart = format.indexOf("%s", templateStart)
            if (placeholderStart == -1) break
            sb.append(format, templateStart, placeholderStart)
            sb.append(strings[i])
            templateStart = placeholderStart + 2 // skip "%s"
            i++
        }
        sb.append(format, templateStart, format.length)
        // Arguments without a placeholder are appended in brackets, so ("a %s", 1, 2) gives "a 1
        // [2]".
        if (i < strings.size) {
            sb.append(" [")
            sb.append(strings[i])
            for (j in i + 1 until strings.size) {
                sb.append(", ")
                sb.append(strings[j])
            }
            sb.append(']')
        }

        return sb.toString()
    }
}
