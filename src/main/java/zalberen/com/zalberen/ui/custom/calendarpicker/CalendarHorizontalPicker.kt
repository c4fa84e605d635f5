/*
 * Shows three horizontal lists, one each for days (with short weekday names), short month names
 * and years, inside a data-bound layout added to this FrameLayout. All three ItemAdapters and
 * every DateSelectedCallback call share one Calendar, which selectDay, selectMonth, selectYear and
 * setDate change in place. buildDayWeekList rebuilds the day list from mSelectedDate,
 * mSelectedMonth and mSelectedYear, so those fields must be updated before it is called. The init
 * block reads the XML attributes first, then inflates, builds the lists and adapters, and scrolls
 * to the default positions.
 */
package zalberen.com.zalberen.ui.custom.calendarpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import zalberen.com.zalberen.R
import pickeradapter.ItemAdapter
import app.databinding.ListsDataBinding
import pickermodel.LabelModel
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date

/**
 * This class takes care of all the UI setup for the horizontal calendar picker.
 */

class CalendarHorizontalPicker(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Inflated in init; firstList shows days, secondList shows months and thirdList shows years.
     */
    lateinit var binding: ListsDataBinding
    /**
     * Years from the construction-time year up to maxYear inclusive. With the default maxYear of
     * current year + 1 it holds two entries.
     */
    lateinit var mYearList: ArrayList<Int>
    /**
     * Month names in Calendar.MONTH order, so a list position equals the 0-based month value.
     */
    lateinit var mMonthList: ArrayList<String>
    /**
     * Day entries for the selected month. In the current month and year the list starts at today,
     * so an entry's position is not its day number minus one.
     */
    lateinit var mDayWeekList: ArrayList<LabelModel>
    lateinit var dayAdapter: ItemAdapter
    lateinit var monthAdapter: ItemAdapter
    lateinit var yearAdapter: ItemAdapter
    /**
     * The single Calendar instance handed to all three adapters and passed to the callback. Later
     * selections change the same object.
     */
    lateinit var calendar: Calendar
    var dateSelectedCallback: DateSelectedCallback? = null
    /**
     * mCurrentMonth, mCurrentDay and mCurrentYear are captured once in init and mark the current
     * month that buildDayWeekList trims.
     */
    var mCurrentMonth: Int = -1
    var mCurrentDay: Int = -1
    private var mCurrentYear: Int = -1

    // Short week day names, indexed by Calendar.DAY_OF_WEEK
    val shortWeekDays: Array<String> by lazy { DateFormatSymbols().shortWeekdays }

    var showCurrentDate: Boolean = true
    /**
     * Defaults to one year after the current year. The maxYear attribute can override it.
     */
    var maxYear: Int = Calendar.getInstance().get(YEAR) + 1
    var monthTextSize: Float = resources.getDimension(R.dimen.monthTextSize)
    var dayTextSize: Float = resources.getDimension(R.dimen.dayTextSize)
    var yearTextSize: Float = resources.getDimension(R.dimen.yearTextSize)
    var allowPastDate: Boolean = true
    /**
     * No XML attribute sets this. When it is false, selectMonth moves the selection in the current
     * month from today to the next day.
     */
    var allowCurrentDate: Boolean = true
    /**
     * The three highlight colors are assigned in init, from a color resource first and then from
     * the XML attributes.
     */
    var highlightDayColor: Int
    var highlightMonthColor: Int
    var highlightYearColor: Int
    var hideMonthPicker: Boolean = false
    var hideYearPicker: Boolean = false
    var hideDatePicker: Boolean = false
    var dateTextAllCaps: Boolean = false
    var monthTextAllCaps: Boolean = false
    /**
     * mSelectedMonth is 0-based like Calendar.MONTH. After setDate, mSelectedDate can hold an
     * offset into the day list rather than a day number.
     */
    var mSelectedDate: Int = 0
    var mSelectedMonth: Int = 0
    var mSelectedYear: Int = 0
    /**
     * Default positions in the day, month and year lists, or -1 when showCurrentDate is false.
     */
    var mDefaultSelectionMonth: Int = 0
    var mDefaultSelectionDate: Int = 0
    var mDefaultSelectionYear: Int = 0

    /**
     * Initialize the variables here
     */
    init {
        // Resource default, used below as the fallback when the attribute is absent.
        highlightDayColor =
                ContextCompat.getColor(context, R.color.colorMaize)
        highlightMonthColor =
                ContextCompat.getColor(context, R.color.colorMaize)
        highlightYearColor =
                ContextCompat.getColor(context, R.color.colorMaize)


        // Each getter below passes the field's current value as its fallback, so unset attributes
        // keep the defaults.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CalendarHorizontalPicker, 0, 0)

        try {

            showCurrentDate = typedArray.getBoolean(R.styleable.CalendarHorizontalPicker_showCurrentDate, showCurrentDate)

            highlightDayColor = typedArray.getColor(
                R.styleable.CalendarHorizontalPicker_highlightDayColor,
                highlightDayColor
            )

            highlightMonthColor = typedArray.getColor(
                R.styleable.CalendarHorizontalPicker_highlightMonthColor,
                highlightMonthColor
            )

            highlightYearColor = typedArray.getColor(
                R.styleable.CalendarHorizontalPicker_highlightYearColor,
                highlightYearColor
            )

            maxYear =
                typedArray.getInt(R.styleable.CalendarHorizontalPicker_maxYear, maxYear)

            monthTextSize = typedArray.getDimension(
                R.styleable.CalendarHorizontalPicker_monthTextSize,
                monthTextSize
            )

            dayTextSize = typedArray.getDimension(
                R.styleable.CalendarHorizontalPicker_dayTextSize,
                dayTextSize
            )

            yearTextSize = typedArray.getDimension(
                R.styleable.CalendarHorizontalPicker_yearTextSize,
                yearTextSize
            )

            hideMonthPicker = typedArray.getBoolean(R.styleable.CalendarHorizontalPicker_hideMonthPicker, hideMonthPicker)

            hideYearPicker = typedArray.getBoolean(R.styleable.CalendarHorizontalPicker_hideYearPicker, hideYearPicker)

            hideDatePicker = typedArray.getBoolean(R.styleable.CalendarHorizontalPicker_hideDatePicker, hideDatePicker)

            dateTextAllCaps = typedArray.getBoolean(R.styleable.CalendarHorizontalPicker_dateTextAllCaps, dateTextAllCaps)

            monthTextAllCaps = typedArray.getBoolean(R.styleable.CalendarHorizontalPicker_monthTextAllCaps, monthTextAllCaps)

            allowPastDate = typedArray.getBoolean(R.styleable.CalendarHorizontalPicker_allowPastDate, allowPastDate)

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }

        // Inflate the custom layout containing the date, month and year lists.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_horizontal_calendar_picker,
            null,
            false
        )

        // Initial selection and the current-date markers both come from this one read of now.
        calendar = Calendar.getInstance()
        mSelectedDate = calendar.get(DAY_OF_MONTH)
        mSelectedMonth = calendar.get(MONTH)
        mSelectedYear = calendar.get(YEAR)
        mCurrentMonth = mSelectedMonth
        mCurrentDay = mSelectedDate
        mCurrentYear = mSelectedYear

        // Build year list
        val yearEnd: Int = maxYear

        // Empty when maxYear is earlier than the current year.
        mYearList = ArrayList<Int>().apply {
            for (year in mSelectedYear..yearEnd) {
                add(year)
            }
        }

        // Build month list
        mMonthList = ArrayList()
        // DateFormatSymbols returns 13 short month entries; take(12) keeps only the real months.
        mMonthList.addAll(DateFormatSymbols().shortMonths.take(12))

        // build day of week list
        mDayWeekList = buildDayWeekList()

        // Both month values were just set from the same read, so the date default is
        // DEFAULT_INDEX. That position is today, because the current month's day list starts at
        // today.
        if (showCurrentDate) {
            mDefaultSelectionMonth = mSelectedMonth
            mDefaultSelectionDate =
                if (mDefaultSelectionMonth == mCurrentMonth)
                    DEFAULT_INDEX
                else
                    mSelectedDate - 1
            // Position 0 of mYearList is the current year.
            mDefaultSelectionYear = DEFAULT_INDEX
        } else {
            // -1 marks that no position is preselected in any list.
            mDefaultSelectionDate = -1
            mDefaultSelectionMonth = -1
            mDefaultSelectionYear = -1
        }

        // GONE removes the list from the layout, not just from view.
        if (hideYearPicker) {
            hideYearPicker = true
            binding.thirdList.visibility = View.GONE
        }

        if (hideMonthPicker) {
            hideMonthPicker = true
            binding.secondList.visibility = View.GONE
        }

        if (hideDatePicker) {
            hideDatePicker = true
            binding.firstList.visibility = View.GONE
        }

        // Picker type: 1 = day, 2 = month, 3 = year
        dayAdapter = ItemAdapter(
            context,
            this,
            1,
            null,
            null,
            mDayWeekList,
            mDefaultSelectionDate,
            dayTextSize,
            highlightDayColor,
            dateTextAllCaps
        )

        // Type 2 receives the month names as strings; the other list arguments are null.
        monthAdapter = ItemAdapter(
            context,
            this,
            2,
            mMonthList,
            null,
            null,
            mDefaultSelectionMonth,
            monthTextSize,
            highlightMonthColor,
            monthTextAllCaps
        )

        // Type 3 receives the year list; all-caps is always off for years.
        yearAdapter = ItemAdapter(
            context,
            this,
            3,
            null,
            mYearList,
            null,
            mDefaultSelectionYear,
            yearTextSize,
            highlightYearColor,
            false
        )

        // The adapters share this calendar instead of holding copies of the date.
        dayAdapter.calendar = calendar
        monthAdapter.calendar = calendar
        yearAdapter.calendar = calendar

        dayAdapter.allowPastDate = allowPastDate
        monthAdapter.allowPastDate = allowPastDate
        yearAdapter.allowPastDate = allowPastDate

        // Binds each adapter to its layout variable for the matching list.
        binding.setFirstItem(dayAdapter)
        binding.setSecondItem(monthAdapter)
        binding.setThirdItem(yearAdapter)
        // Added here because the layout was inflated without a parent or attachment.
        addView(binding.root)

        binding.firstList.scrollToPosition(mDefaultSelectionDate)
        binding.secondList.scrollToPosition(mDefaultSelectionMonth)
        binding.thirdList.scrollToPosition(mDefaultSelectionYear)
    }

    // region Calendar picker helpers

    /**
     * Build a list of days with the Day of Week for each Day of the selected month and year.
     */
    private fun buildDayWeekList(): ArrayList<LabelModel> {
        // Rebuilds the day list and leaves calendar's DATE set to day 1 in the current month, or
        // else to the clamped mSelectedDate.
        val newList = ArrayList<LabelModel>()

        calendar.set(DAY_OF_MONTH, mSelectedDate)
        calendar.set(MONTH, mSelectedMonth)
        calendar.set(YEAR, mSelectedYear)

        // Number of days in the selected month, 28 to 31.
        val endDay = calendar.getActualMaximum(DAY_OF_MONTH)
        var startDay = 1

        // In the current month and year, days before today are left out. For example, if today is
        // the 15th of a 30-day month, the list holds days 15 to 30, which is 16 entries.
        if (mSelectedMonth == mCurrentMonth && mSelectedYear == mCurrentYear)
        startDay = Calendar.getInstance().get(
            DAY_OF_MONTH
        )

        for (day in startDay..endDay) {
            calendar.set(DATE, day)
            val dayOfWeek = calendar.get(DAY_OF_WEEK)
            // DAY_OF_WEEK runs from 1 to 7, matching shortWeekdays, whose index 0 is unused.
            newList.add(LabelModel(shortWeekDays[dayOfWeek], day))
        }

        if (mSelectedMonth == mCurrentMonth && mSelectedYear == mCurrentYear) {
            calendar.set(DATE, 1)
        } else {
            // Clamps a day past the list length to the last day. For example, day 31 in a 30-entry
            // month becomes 30.
            if (mSelectedDate > newList.size) {
                mSelectedDate = newList[newList.size - 1].number
            }
            calendar.set(DATE, mSelectedDate)
        }

        return newList
    }

    /**
     * Handles the date selection of day and updates  the other viewDataBinding with the selection
     */
    fun selectDay(position: Int) {
        // Converts the list position to a real day number, because position 0 is today in the
        // current month.
        mSelectedDate = mDayWeekList[position].number
        calendar.set(DATE, mSelectedDate)
        dateSelectedCallback?.onDateSelected(calendar)
        binding.firstList.scrollToPosition(position)
    }

    /**
     * Handles the month selection and updates  the other viewDataBinding with the selection
     */
    fun selectMonth(position: Int) {
        // The position is taken directly as the 0-based month because mMonthList is in Calendar
        // order.
        mSelectedMonth = position
        mSelectedDate =
            if (mSelectedMonth == mCurrentMonth && mSelectedYear == mCurrentYear)
                mCurrentDay
            else
                1

        // buildDayWeekList can reset DATE to 1 for the current month, so the next step restores
        // mSelectedDate.
        mDayWeekList = buildDayWeekList()
        dayAdapter.setItems(mDayWeekList)
        calendar.set(DATE, mSelectedDate)

        // Reports only when no component carries the -1 "nothing selected" marker.
        if (mSelectedDate != -1 && mSelectedMonth != -1 && mSelectedYear != -1) {
            dateSelectedCallback?.onDateSelected(calendar)
        }

        binding.secondList.scrollToPosition(position)

        if (mSelectedMonth != mCurrentMonth || mSelectedYear != mCurrentYear) {
            // mSelectedDate is 1 on this branch, so the first day is highlighted.
            dayAdapter.selectedPosition =
                    mSelectedDate - 1

            binding.firstList.scrollToPosition(mSelectedDate - 1)

        } else {
            // The current day cannot be picked, so the selection moves to position 1 (tomorrow)
            // and calendar is advanced one day. If today is the month's last day, only one entry
            // exists and the selection is cleared to -1.
            if (mCurrentDay != -1 && !allowCurrentDate) {
                if (dayAdapter.itemCount >= 2) {
                    dayAdapter.selectedPosition = 1
                    dayAdapter.notifyDataSetChanged()
                    binding.firstList.scrollToPosition(
                        1
                    )
                    calendar.set(DATE, mSelectedDate + 1)
                    dateSelectedCallback?.onDateSelected(calendar)
                } else {
                    dayAdapter.selectedPosition =
                            -1

                    dayAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Handles the year selection and updates  the other viewDataBinding with the selection
     */
    fun selectYear(position: Int) {
        // The position is an index into mYearList, not a year value.
        mSelectedYear = mYearList[position]
        mDayWeekList = buildDayWeekList()
        dayAdapter.setItems(mDayWeekList)

        // Any position after the first jumps to 1 January of that year; position 0 resets to today.
        if (position >= 1) {
            // Later years select 1 January; the time of day stays that of now.
            var updateCalender: Calendar = Calendar.getInstance()
            updateCalender.set(YEAR, mSelectedYear)
            updateCalender.set(DATE, 1)
            updateCalender.set(MONTH, 0)

            var updatedDate = updateCalender.getTime()
            setDate(updatedDate)

        } else {
            // Position 0 is the current year, so the selection resets to now.
            var updateCalender: Calendar = Calendar.getInstance()
            var updatedDate = updateCalender.getTime()
            setDate(updatedDate)
        }

        if (mSelectedDate != -1 && mSelectedMonth != -1 && mSelectedYear != -1) {
            dateSelectedCallback?.onDateSelected(calendar)
        }
    }


    /**
     * Set the click callback for the date, month and year change
     */
    fun setCalendarClickItemCallBack(callBack: DateSelectedCallback) {
        // Same effect as assigning dateSelectedCallback directly.
        dateSelectedCallback = callBack
    }


    /** Set the default Date based on passed date
     */

    fun setDate(date: Date) {

        // Loads the date into the shared calendar and copies its day, month and year into the
        // selection fields.
        calendar.setTime(date)

        mSelectedYear = calendar.get(YEAR)
        mSelectedDate = calendar.get(DAY_OF_MONTH)
        mSelectedMonth = calendar.get(MONTH)
        mDefaultSelectionMonth = mSelectedMonth
        // For the current month, this rebuild leaves DATE at 1, which the next block restores.
        mDayWeekList = buildDayWeekList()
        dayAdapter.setItems(mDayWeekList)

        if (mSelectedMonth == mCurrentMonth && mSelectedYear == mCurrentYear) {
            calendar.set(DAY_OF_MONTH, mSelectedDate)
            // Turns the day number into a one-based offset within a list that starts at today. For
            // example, with today the 10th and a chosen date of the 14th, 14 - 9 = 5, giving index
            // 4, which is the 14th.
            mSelectedDate -= mCurrentDay - 1
        }

        // update states
        mDefaultSelectionDate = mSelectedDate - 1
        // -1 when the year lies outside mYearList.
        mDefaultSelectionYear = mYearList.indexOf(mSelectedYear)

        // Selected positions are set before the notify calls below so each list redraws with the
        // new highlight.
        dayAdapter.selectedPosition = mDefaultSelectionDate
        monthAdapter.selectedPosition = mDefaultSelectionMonth
        yearAdapter.selectedPosition = mDefaultSelectionYear

        binding.firstList.scrollToPosition(mDefaultSelectionDate)
        binding.secondList.scrollToPosition(mDefaultSelectionMonth)
        binding.thirdList.scrollToPosition(mDefaultSelectionYear)

        // Notifies through each list's adapter, which are the same three adapters bound in init.
        binding.firstList.adapter?.notifyDataSetChanged()
        binding.secondList.adapter?.notifyDataSetChanged()
        binding.thirdList.adapter?.notifyDataSetChanged()
    }

    /**
     * Each call receives the shared calendar, not a snapshot of it.
     */
    interface DateSelectedCallback {
        fun onDateSelected(calendar: Calendar)
    }

    companion object {
        /**
         * The first position in a list.
         */
        const val DEFAULT_INDEX = 0
    }

}
