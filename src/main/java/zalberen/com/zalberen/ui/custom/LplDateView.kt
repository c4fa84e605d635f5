/*
 * A date label inflated from view_date. Callers read and set the date text through the same
 * TextView, and can swap its end arrow between the collapse and expand icons while the calendar
 * icon stays at the start.
 */
package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import zalberen.com.zalberen.R

class LplDateView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_date, this, true)
    }

    /**
     * Falls back to the last_6_months string only when the TextView's text is null; an empty text
     * is returned as an empty string.
     */
    val date: String
        get() = findViewById<TextView>(R.id.tvDateView).text?.toString()
            ?: context.getString(R.string.last_6_months)

    fun setDate(value: String) {
        findViewById<TextView>(R.id.tvDateView).text = value
    }

    /**
     * Passing true shows the collapse arrow and false the expand arrow; the zeros leave the top
     * and bottom drawables empty.
     */
    fun setDrawableEnd(show: Boolean) {
        findViewById<TextView>(R.id.tvDateView)?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.report_calendar_icon,
            0,
            if (show) R.drawable.ic_arrow_collapse else R.drawable.ic_arrow_expand,
            0
        )
    }
}
