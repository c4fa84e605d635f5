/*
 * Draws each bar as a path with rounded top corners and colors it by whether its value lies in a
 * fixed range. drawDataSet fills the bar buffer from the data set and converts it to pixels. For
 * each bar it then calls paintBrush to set the shared render paint's color before drawing the
 * path.
 */
package reports.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class OutOfRangeBarRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val lowerBound: Float,
    private val upperBound: Float
) : BarChartRenderer(chart, animator, viewPortHandler) {


    private val highlightPath = Path()

    override fun drawDataSet(
        canvas: Canvas,
        dataSet: IBarDataSet,
        dataSetIndex: Int
    ) {

        val barData = mChart.barData
        val trans = mChart.getTransformer(dataSet.axisDependency)

        val buffer = mBarBuffers[dataSetIndex]
        // Both phases are fixed at 1, so the buffer ignores the animator and every entry is fed at
        // full size.
        buffer.setPhases(1f, 1f)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(barData.barWidth)
        buffer.feed(dataSet)

        // This converts the buffer in place from chart values to screen pixels.
        trans.pointValuesToPixel(buffer.buffer)

        // Each bar takes four floats, so its entry index is j / 4; for example, j = 8 reads the
        // third entry.
        for (j in buffer.buffer.indices step 4) {

            val left = buffer.buffer[j]
            val top = buffer.buffer[j + 1]
            val right = buffer.buffer[j + 2]
            val bottom = buffer.buffer[j + 3]

            val entry = dataSet.getEntryForIndex(j / 4) as BarEntry
            val value = entry.y

            paintBrush(value, dataSet)

            // The path is reused across bars and must be reset, or each draw would include every
            // earlier bar.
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
            canvas.drawPath(highlightPath, mRenderPaint)

        }
    }

    // Values outside the bounds are drawn in red, the rest in the data set's color
    private fun paintBrush(value:Float, dataSet: IBarDataSet){
        // Both bounds are inclusive: with bounds 10 and 20, a value of 20 keeps the data set color
        // and 20.5 is drawn red.
        val color = if (value < lowerBound || value > upperBound)
            Color.parseColor("#E20714")
        else
            dataSet.color

        // mRenderPaint is shared by all bars, so it must be set before each bar is drawn.
        this.mRenderPaint.color = color
    }
}
