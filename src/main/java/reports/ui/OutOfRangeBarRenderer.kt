package reports.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path

import com.github.mikephil.charting.charts.BarChart

/**
 * Bars whose value lies outside lowerBound..upperBound are painted red.
 */
class OutOfRangeBarRenderer(
    chart: BarChart,
    animator: x6.a_2,
    viewPortHandler: i7.g_2,
    private val lowerBound: Float,
    private val upperBound: Float
) : h7.b_2(chart, animator, viewPortHandler) {


    /**
     * Reused for every bar, so drawing allocates no new Path per bar.
     */
    private val highlightPath = Path()

    override fun m(
        canvas: Canvas,
        dataSet: f7.a_2,
        dataSetIndex: Int
    ) {

        val barData = g.barData
        val trans = g.d(dataSet.W())

        val buffer = i[dataSetIndex]
        buffer.c = 1f
        buffer.d = 1f
        g.c(dataSet.W())
        buffer.e = false
        buffer.f = barData.j
        buffer.a(dataSet)

        trans.f(buffer.b)

        // Each bar takes four floats (left, top, right, bottom), so j / 4 is the entry index. For
        // example, j = 8 is entry 2.
        for (j in buffer.b.indices step 4) {

            val left = buffer.b[j]
            val top = buffer.b[j + 1]
            val right = buffer.b[j + 2]
            val bottom = buffer.b[j + 3]

            val entry = dataSet.x(j / 4) as b7.c_2
            val value = entry.a

            paintBrush(value, dataSet)

            // Reset so the path holds only this bar. The radii are x/y pairs starting at the
            // top-left corner, giving the two top corners a radius of 15.
            highlightPath.reset()
            // Only the top corners of the bar are rounded
            highlightPath.addRoundRect(
                left,
                top,
                right,
                bottom,
                floatArrayOf(15f, 15f, 15f, 15f, 0f, 0f, 0f, 0f),
                Path.Direction.CW
            )
            canvas.drawPath(highlightPath, c)

        }
    }

    // Values outside the bounds are drawn in red, the rest in the data set's color
    private fun paintBrush(value:Float, dataSet: f7.a_2){
        // The comparisons are strict, so values equal to a bound keep the data set color.
        val color = if (value < lowerBound || value > upperBound)
            Color.parseColor("#E20714")
        else
            dataSet.Z()

        // Set before every bar is drawn, because the same object is passed to drawPath for all
        // bars.
        this.c.color = color
    }
}
