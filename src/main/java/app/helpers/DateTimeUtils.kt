/*
 * Date and time helpers built on SimpleDateFormat and Calendar, mostly in the device's default
 * time zone. They parse, reformat and compare date strings and compute ages, ranges and offsets.
 * Each call creates its own formatter, so no formatter is shared between threads. Empty or null
 * input usually gives "", false, 0 or null. Malformed non-empty input makes some helpers throw
 * ParseException, while convertDateFormat and formatWithOrdinalDay fall back to returning the
 * input.
 */
package app.helpers

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeUtils {

    /** Negated minutes offset from UTC (e.g., -330 for +05:30) */
    val TIMEZONE_OFFSET_MINUTES: Int = run {
        // Computed once, when the object is first used, so a later change of zone or daylight
        // saving is not reflected.
        val cal = Calendar.getInstance()
        val offsetMillis = cal.get(Calendar.ZONE_OFFSET)
        val dstMillis = cal.get(Calendar.DST_OFFSET)
        -(offsetMillis + dstMillis) / 60000
    }

    //  Convert date string from one format to another (with safe fallbacks)
    fun convertDateFormat(
        fromFormat: String?,
        toFormat: String?,
        dateString: String,
        assume_utc: Boolean = false
    ): String {
        // Missing formats or an empty date string give "" rather than the input.
        if (fromFormat.isNullOrEmpty() || toFormat.isNullOrEmpty() || dateString.isNullOrEmpty()) return ""

        var fromParser: SimpleDateFormat? = null
        var toFormatter: SimpleDateFormat? = null
        var parsedDate: Date? = null
        try {
            fromParser = SimpleDateFormat(fromFormat, Locale.getDefault())
            // A "Z" anywhere in the string, as in "...T10:00:00Z", makes the parse read the time
            // as UTC. The output is still formatted in the default zone, so 10:00Z prints as 15:30
            // on a +05:30 device.
            if (assume_utc || dateString.contains("Z")) {
                fromParser.timeZone = TimeZone.getTimeZone("UTC")
            }
            toFormatter = SimpleDateFormat(toFormat, Locale.getDefault())
            parsedDate = fromParser.parse(dateString)
            if (assume_utc || dateString.contains("Z")) {
                fromParser.timeZone = TimeZone.getTimeZone("UTC")
            }
        } catch (e: Exception) {
            "Error ::::::: ${e.message}"
        }
        // If parsing threw, parsedDate is still null, and the original string comes back
        // unchanged.
        return parsedDate?.let { toFormatter?.format(it) } ?: dateString
    }

    // Parse a date (returns null for an empty string)
    fun parseDate(dateString: String, format: String): Date? {
        if (dateString.isEmpty()) return null
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        // A string that does not match the format throws ParseException to the caller.
        return sdf.parse(dateString)
    }

    // Convert 24-hour time to 12-hour AM/PM format
    fun formatTo12Hour(time: String): String {
        if (time.isEmpty()) return ""
        val sdf24 = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance().apply {
            // The pattern has no date part, so the parse lands on the epoch day and only the clock
            // time carries over. For example, "14:05" becomes "02:05 PM", with the AM/PM text
            // taken from the locale.
            timeInMillis = sdf24.parse(time)?.time ?: 0L
        }
        return SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(calendar.time)
    }

    // dynamic Ordinal Day Format
    val ordinalSuffixes: Map<String, String> = mapOf(
        "01" to "st", "02" to "nd", "03" to "rd", "21" to "st", "22" to "nd", "23" to "rd", "31" to "st"
    )

    fun formatWithOrdinalDay(format: String, dateString: String, time: Boolean): String {
        return try {
            val inputFormat = SimpleDateFormat(format, Locale.getDefault())
            val date = inputFormat.parse(dateString)
            val dayOfMonth = SimpleDateFormat("d", Locale.getDefault()).format(date ?: return dateString).toInt()
            // Days 11, 12 and 13 are checked first so they get "th" instead of "st", "nd" or "rd";
            // day 22 gives 22 % 10 = 2, so "nd".
            val suffix = when {
                dayOfMonth in 11..13 -> "th"
                dayOfMonth % 10 == 1 -> "st"
                dayOfMonth % 10 == 2 -> "nd"
                dayOfMonth % 10 == 3 -> "rd"
                else -> "th"
            }
            // The suffix is quoted into the pattern as a literal after "dd". Day 22 prints "22nd"
            // followed by the month and year, and dd keeps a leading zero, so day 1 prints "01st".
            val pattern = "dd'$suffix" + (if (time) "' MMM yyyy hh:mm a" else "' MMM yyyy")
            val outputFormat = SimpleDateFormat(pattern, Locale.getDefault())
            outputFormat.format(date) ?: dateString
        } catch (e: Exception) {
            dateString
        }
    }

    // Get age in years from yyyy-MM-dd string
    fun getAgeInYears(dateStr: String): Int {
        if (dateStr.isEmpty()) return 0
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val birthDate = formatter.parse(dateStr)
        val calendar = Calendar.getInstance().apply { time = birthDate }
        val today = Calendar.getInstance()

        // Takes one year off when this year's birthday is still ahead, either later in the same
        // month or in a later month. For example, born in month 8 with today in month 5, the year
        // difference drops by one.
        var age = today.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
        if (today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
            if (today.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH)) age--
        } else if (today.get(Calendar.MONTH) < calendar.get(Calendar.MONTH)) {
            age--
        }
        return age
    }

    // Get current date as yyyy-MM-dd
    fun getCurrentDate(): String {
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        // Pads month and day to two digits by hand, so month 3 and day 7 give "-03-07".
        return "$year-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day}"
    }

    // Return Pair of today's date & the date N months back
    fun getDateRange(months: Int): Pair<String, String?> {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val endDate = sdf.format(calendar.time)
        // Twelve or more months step back whole years only and drop the remainder, so 18 goes back
        // one year, not 18 months. Fewer than 12 step back by months. The pair is (today, start).
        if (months >= 12) {
            calendar.add(Calendar.YEAR, - (months / 12))
        } else {
            calendar.add(Calendar.MONTH, -months)
        }
        val startDate = sdf.format(calendar.time)
        return Pair(endDate, startDate)
    }

    // Convert timestamp to formatted string
    fun formatTimestamp(timestamp: Long?, format: String): String {
        // A null timestamp formats the current time.
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp ?: System.currentTimeMillis() }
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(calendar.time)
    }

    fun formatTimestampIso(timestamp: Long?): String = formatTimestamp(timestamp, "yyyy-MM-dd")

    fun getMinimumYear(): Int {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return currentYear - 2
    }

    fun formatDateWithDay(date: Date?): String {
        if (date == null) return ""
        val calendar = Calendar.getInstance().apply { time = date }
        // The DateFormatSymbols arrays line up with the Calendar fields: months is indexed from 0
        // like MONTH, and weekdays from 1 like DAY_OF_WEEK.
        val months = DateFormatSymbols.getInstance().months
        val daysOfWeek = DateFormatSymbols.getInstance().weekdays
        val monthName = months[calendar.get(Calendar.MONTH)]
        val dayOfWeekName = daysOfWeek[calendar.get(Calendar.DAY_OF_WEEK)]
        return "${calendar.get(Calendar.DAY_OF_MONTH)} $monthName, $dayOfWeekName"
    }

    fun addMinutesToTime(minutesToAdd: Int, time: String): String {
        if (time.isNotEmpty()) {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.time = sdf.parse(time) ?: Date()
            // Only HH:mm is printed, so adding past midnight wraps around: 23:50 plus 20 gives
            // "00:10".
            calendar.add(Calendar.MINUTE, minutesToAdd)
            return sdf.format(calendar.time)
        }
        return ""
    }

    // Check if date string in given format is today or later
    fun isTodayDate(dateString: String?, format: String): Boolean {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        if (dateString.isNullOrEmpty()) return false
        val date = sdf.parse(dateString)
        // True for any moment today, even one already past. A date after now is caught by the
        // before check.
        if (android.text.format.DateUtils.isToday(date?.time ?: 0L)) return true
        val today = Date()
        return today.before(sdf.parse(dateString))
    }

    fun isWithinMonthRange(vararg calendars: Calendar?): Boolean {
        val start = calendars.firstOrNull()
        val end = calendars.lastOrNull()
        // No arguments or a null first or last calendar counts as in range. A single calendar is
        // both start and end, so its difference is 0.
        if (start == null || end == null) return true
        return try {
            val startYear = start.get(Calendar.YEAR)
            val startMonth = start.get(Calendar.MONTH)

            val monthDiff = (end.get(Calendar.YEAR) - startYear) * 12 +
                    (end.get(Calendar.MONTH) - startMonth)

            // Counts calendar months, ignoring days. A start in month 10 and an end in month 2 of
            // the next year give 12 + (2 - 10) = 4. An end before the start is negative and gives
            // false.
            monthDiff in 0 until 25 // within 24 months
        } catch (e: NoClassDefFoundError) {
            true // safe fallback
        }
    }

    fun isWithinFifteenDays(timestamp: String?): Boolean {
        if (timestamp == null) return false
        val currentTime = Date()
        val parsedBookingTime = parseDate(timestamp, "yyyy-MM-dd")
        // A future date gives a negative difference and so passes. toDays truncates, so 15 days
        // and 23 hours still counts as 15. An empty string parses to null and is measured from the
        // epoch, giving false.
        val timeDiffMillis = currentTime.time - (parsedBookingTime?.time ?: 0L)
        val timeDiffDays = TimeUnit.MILLISECONDS.toDays(timeDiffMillis)
        return timeDiffDays <= 15
    }

    fun isToday(dateString: String?): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        if (dateString.isNullOrEmpty()) return false
        val date = sdf.parse(dateString)
        // An unparsable string throws ParseException; "today" is judged in the default zone.
        return android.text.format.DateUtils.isToday(date?.time ?: 0L)
    }

}
