/*
 * A chart marker that shows a highlighted entry's y value followed by the units text, drawn
 * centred above the touched point.
 */
package app.ui.listeners

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import zalberen.com.zalberen.R

class UnitsMarkerView(context: Context) : MarkerView(context, R.layout.units_marker_view) {

    var textView: TextView = findViewById(R.id.tvContent)
    /**
     * If units is null, the marker shows the word null after the value.
     */
    var units: String? = null
    var mOffset: MPPointF? = null

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Shows the entry's value and units separated by a space.
        textView.text = String.format("%s %s", "${e.y}", units)
        super.refreshContent(e, highlight)
    }

    /**
     * Computed once and then cached: x shifts left by half the width, and y shifts up by the
     * height plus 10. For example, a 100x40 view gives (-50, -50).
     */
    override fun getOffset(): MPPointF {
        if (mOffset == null) {
            mOffset = MPPointF(
                -(width / 2).toFloat(),
                -(height + 10).toFloat()
            )
        }

        return mOffset ?: MPPointF()
    }
}
