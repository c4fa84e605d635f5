/*
 * Each list's behaviour follows from its type: getItemCount, onCreateViewHolder and
 * onBindViewHolder all switch on that type or on the binding class it produced. A tap goes to
 * onItemClick, which drops items that isPast finds before today when allowPastDate is false. It
 * then records selectedPosition, redraws the rows and calls the picker's select method for the
 * type. calendar must be assigned before such a tap, because isPast reads it.
 */
package pickeradapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelDataBinding
import app.databinding.TextButtonBinding
import app.databinding.TextPairDataBinding
import pickermodel.LabelModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker
import java.util.Calendar

/**
 * One list of the horizontal calendar picker. Picker type 1 shows the days (week day and date),
 * 2 the month names and 3 the years; only the list of that type is used. The selected item is drawn
 * in the highlight colour, and a tap selects it and reports it to the picker.
 */
class ItemAdapter(
    private val context: Context,
    private val picker: CalendarHorizontalPicker,
    private val type: Int,
    private val months: ArrayList<String>?,
    private val years: ArrayList<Int>?,
    private var days: ArrayList<LabelModel>?,
    var selectedPosition: Int,
    private val textSize: Float,
    private val highlightColor: Int,
    private val allCaps: Boolean
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * lateinit: reading it before it is assigned throws, and only isPast reads it.
     */
    lateinit var calendar: Calendar
    var allowPastDate: Boolean = true

    class ItemViewHolder(val binding: ViewDataBinding, val textViews: List<TextView>) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are the colours each text view had when inflated, captured once so a recycled row
         * that stops being selected can go back to them.
         */
        val defaultColors: List<ColorStateList> = textViews.map { it.textColors }
    }

    /**
     * Only the day list is replaced; selectedPosition is left unchanged.
     */
    fun setItems(items: ArrayList<LabelModel>) {
        days = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = when (type) {
        // A missing list counts as empty.
        1 -> days?.size ?: 0
        2 -> months?.size ?: 0
        else -> years?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = when (type) {
            1 -> R.layout.layout_cal_item_date
            2 -> R.layout.layout_cal_item_month
            else -> R.layout.layout_cal_item_year
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, parent, false)
        val textViews = when (binding) {
            is TextPairDataBinding -> listOf(binding.titleView, binding.subtitleView)
            is LabelDataBinding -> listOf(binding.textView)
            else -> listOf((binding as TextButtonBinding).textView)
        }
        textViews.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize) }
        return ItemViewHolder(binding, textViews)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position is read at click time rather than taken from position, so a row that has
        // moved since binding reports its current index.
        val onClick = View.OnClickListener { onItemClick(holder.bindingAdapterPosition) }
        when (val binding = holder.binding) {
            is TextPairDataBinding -> {
                binding.setModel(days!![position])
                binding.setFlag(allCaps)
                binding.setClickListener(onClick)
            }
            is LabelDataBinding -> {
                binding.setLabel(months!![position])
                binding.setFlag(allCaps)
                binding.setClickListener(onClick)
            }
            is TextButtonBinding -> {
                binding.setText(years!![position].toString())
                binding.setClickListener(onClick)
            }
        }
        // Every bind sets the colour again, since a recycled row may still carry the highlight
        // from an earlier position.
        holder.textViews.forEachIndexed { i, view ->
            if (position == selectedPosition) view.setTextColor(highlightColor) else view.setTextColor(holder.defaultColors[i])
        }
        // Applies the bound values now rather than on the next frame, so the row is measured with
        // its text.
        holder.binding.executePendingBindings()
    }

    private fun onItemClick(position: Int) {
        if (position == RecyclerView.NO_POSITION || (!allowPastDate && isPast(position))) return
        selectedPosition = position
        // All rows are redrawn, since both the old and the new selection change colour.
        notifyDataSetChanged()
        when (type) {
            1 -> picker.selectDay(position)
            2 -> picker.selectMonth(position)
            else -> picker.selectYear(position)
        }
    }

    /** Whether the item lies before today, judged against the picker's calendar. */
    private fun isPast(position: Int): Boolean {
        val today = Calendar.getInstance()
        // For days, the year and month come from the picker's calendar and the day from the item.
        // For example, if today is 15 March and the calendar is in March of the same year, day 14
        // is past and day 15 is not.
        val year = calendar.get(Calendar.YEAR)
        return when (type) {
            1 -> {
                val month = calendar.get(Calendar.MONTH)
                val day = days!![position].number
                year < today.get(Calendar.YEAR) || (year == today.get(Calendar.YEAR) &&
                    (month < today.get(Calendar.MONTH) || (month == today.get(Calendar.MONTH) && day < today.get(Calendar.DAY_OF_MONTH))))
            }
            // The position is compared with Calendar.MONTH, which counts January as 0.
            2 -> year < today.get(Calendar.YEAR) || (year == today.get(Calendar.YEAR) && position < today.get(Calendar.MONTH))
            else -> years!![position] < today.get(Calendar.YEAR)
        }
    }
}
