/*
 * Shows how one selected report parameter's results change over time, as a line chart, a bar chart
 * and a table, and exports the chosen view to PDF. A parameter tap or a panel change calls
 * loadTrends, which asks ReportViewModel for trends and sends every Result2 to showResult.
 * showResult fills the parallel lists of values, reference ranges, date labels and per-point
 * colors, then builds both charts and the tables from them. binding is null once the view is
 * destroyed, so delayed work rereads it before use. Exports go through checkPermissionAndExport,
 * then generatePdf, then a create-document request whose result is handled by the registered
 * launcher.
 */
package app.booktest

import base.BaseActivity
import app.questions.ActionClickListener
import app.questions.BookTestClickListener
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.listeners.SurveyClickListener
import app.measurement.ExportCallback
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.card.MaterialCardView
import databinding.DateViewBinding
import databinding.FragmentReportTrendsBinding
import databinding.TableTrendsViewBinding
import databinding.TableViewBinding
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.EntryData
import zalberen.com.zalberen.network.response.report.ParametersItem
import zalberen.com.zalberen.network.response.report.ReportTrendResponse
import app.pdf.PdfExporter
import app.network.Result2
import app.helpers.AppPreferences
import app.helpers.DateTimeUtils
import app.helpers.PermissionUtils
import app.helpers.StoragePermissionCallback
import app.helpers.getStringById
import app.helpers.gone
import app.helpers.isNumeric
import app.helpers.padWithZero
import app.helpers.showPermissionPrompt
import app.helpers.showShortToast
import app.helpers.visible
import app.ui.listeners.UnitsMarkerView
import app.viewmodel.ReportViewModel
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import reports.ui.OutOfRangeBarRenderer
import viewmodels.ReportTrendsViewModel
import widgets.ParamsDropdownAdapter
import java.util.Calendar

class ReportTrendsFragment : BaseFragment() {

    val reportsViewModel: ReportViewModel by activityViewModels()
    /**
     * One color per plotted point, in the same order as lineEntries, filled while the line chart
     * is built and reused unchanged by the bar chart.
     */
    val colorsList: ArrayList<Int> = ArrayList()
    var pdfDocument: PdfDocument? = null
    lateinit var reportTrendsViewModel: ReportTrendsViewModel
    /**
     * Holds the reference range of the point being colored. A parameter tap also sets it, but
     * showResult resets it for every point, so after the coloring loop it keeps the last point's
     * range, which the bar renderer then receives.
     */
    var lowLimit = 0f
    var highLimit = 0f
    /**
     * Only results that parse as numbers are kept, oldest first. Index i here matches index i of
     * reportTrendPlotData and dateLabels and the x value i on both charts.
     */
    val resultValues: ArrayList<Float> = ArrayList()
    /**
     * Pairs each plotted result with its raw low and high range text. An empty string means the
     * range was missing.
     */
    val reportTrendPlotData: ArrayList<ReportTrendGraph> = ArrayList()
    val lineEntries: ArrayList<Entry> = ArrayList()
    val barEntries: ArrayList<BarEntry> = ArrayList()
    val dateLabels: ArrayList<String> = ArrayList()
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that runs later, inside coroutines,
     * reads it with ?. and stops when it is null.
     */
    var binding: FragmentReportTrendsBinding? = null
    var parameter: ParametersItem? = null
    /**
     * Overwritten for each plotted item, so it keeps the units of the last numeric result, which
     * may be null. Both marker views show it.
     */
    var units: String? = null
    /**
     * Passed to the exporter as saveToFile. A granted storage permission sets it to true again
     * before the export is retried.
     */
    var openPdfAfterSave = true
    lateinit var fileCreateActivityResult: ActivityResultLauncher<Intent>
    var startYear: Int? = null
    var minCalendar: Calendar? = null
    var maxCalendar: Calendar? = null
    lateinit var paramsDropdownAdapter: ParamsDropdownAdapter

    companion object {

        /**
         * Builds the dashed reference line, 0.5 dp wide, that setupYAxis adds at the high and low
         * range of either chart.
         */
        fun createLimitLine(value: Float): LimitLine {
            val limitLine = LimitLine(value)
            limitLine.lineColor = -12303292
            limitLine.lineWidth = Utils.convertDpToPixel(0.5f)
            limitLine.enableDashedLine(5f, 10f, 0f)
            return limitLine
        }
    }

    /**
     * Loading shows progress. Success rebuilds the charts and both tables only when the payload is
     * a ReportTrendResponse with status 200. Error clears the charts and table rows only for
     * request code 1001, the code loadTrends sends.
     */
    override fun <T> showResult(resource: Result2<T>) {
        when (resource) {
            is Result2.Loading -> {
                (activity as BaseActivity).showProgress()
            }
            is Result2.Success -> {
                (activity as BaseActivity).dismissProgressAfter(250)
                // Every buffer is emptied before it is refilled. Otherwise points from the
                // previously selected parameter would be drawn together with the new ones.
                val responseData = resource.responseData
                if (responseData is ReportTrendResponse && responseData.status == 200) {
                    val trendResponse = resource.responseData as ReportTrendResponse
                    clearCharts()
                    resultValues.clear()
                    reportTrendPlotData.clear()
                    dateLabels.clear()
                    lineEntries.clear()
                    barEntries.clear()
                    colorsList.clear()

                    // The response list is reversed for plotting, so its last item lands at x = 0.
                    // If trends is null, list is null and nothing is added. Items whose result is
                    // empty or not numeric are skipped completely, so the x positions count
                    // consecutive numeric results, not calendar time.
                    trendResponse.data?.trends?.reversed().let { list ->
                        list?.forEach { trendsItem ->
                            if (trendsItem.result?.isNotEmpty() == true && trendsItem.result.isNumeric()) {
                                // If parsing fails, the error is logged and the item is skipped.
                                try {
                                    val result = trendsItem.result.toFloat()
                                    resultValues.add(result)
                                    reportTrendPlotData.add(
                                        ReportTrendGraph(
                                            result,
                                            trendsItem.lowRange ?: "",
                                            trendsItem.highRange ?: ""
                                        )
                                    )
                                    dateLabels.add(
                                        DateTimeUtils.convertDateFormat(
                                            "yyyy-MM-dd",
                                            "MMM yyyy",
                                            trendsItem.reportDate ?: "",
                                            false
                                        )
                                    )
                                    units = trendsItem.units
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    // The charts are built only when at least one numeric result exists.
                    // setupYAxis calls minOrNull()!! and maxOrNull()!!, which depend on this
                    // check.
                    if (dateLabels.isNotEmpty() && resultValues.isNotEmpty()) {
                        val axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT

                        binding!!.lineChart.let {
                            it.description.isEnabled = false
                            it.axisRight.isEnabled = false
                            it.axisLeft.isEnabled = true
                            it.legend.isEnabled = false //hides colors

                            // Resets any zoom left over from earlier data before the new scale
                            // limits are set.
                            it.fitScreen()
                            it.setDrawGridBackground(false)

                            it.setTouchEnabled(true)
                            it.setScaleEnabled(false)
                            it.setPinchZoom(false)
                            it.setDoubleTapToZoomEnabled(false)
                            it.setNoDataText(it.getStringById(R.string.no_graphical_data))
                            setupYAxis(chart = it)

                            setupXAxis(chart = it)

                            // Above 10 points, the minimum X scale becomes size / 7.5. For
                            // example, 15 results give a scale of 2, so about half of the range
                            // (7.5 points) fits on screen and the rest is reached by dragging.
                            // With 10 or fewer points, everything fits at scale 1.
                            if (resultValues.size > 10) {
                                it.viewPortHandler.setMinimumScaleX((resultValues.size / 7.5).toFloat())
                            } else {
                                it.viewPortHandler.setMinimumScaleX(1f)
                            }

                            //Custom MarkerView
                            val mv = UnitsMarkerView(requireContext())
                            mv.units = units
                            it.marker = mv

                            // Each result becomes a point whose x is its index, so the date label
                            // for x comes from dateLabels at the same index.
                            resultValues.forEachIndexed { i, iMinValue ->
                                lineEntries.add(Entry(i.toFloat(), iMinValue))
                            }

                            // The limits are reset for each point, so a point without a range does
                            // not take the range of the point before it.
                            lineEntries.forEachIndexed { index, entry ->

                                lowLimit = 0f
                                highLimit = 0f

                                if (reportTrendPlotData.size > index) {
                                    reportTrendPlotData[index].let { triple ->

                                        // Using the logic of that high and low value or reference range

                                        if (triple.min.isNotEmpty() && triple.min.isNumeric()) lowLimit =
                                            triple.min.toFloat()
                                        if (triple.max.isNotEmpty() && triple.max.isNumeric()) highLimit =
                                            triple.max.toFloat()
                                    }
                                }

                                // The order of the checks decides the color. With no range at all
                                // (0 and 0), the point is green. With only a low bound, it is
                                // green at or above that bound. Otherwise it is red when outside
                                // low..high. Example: low 3.5 and high 5.5 give red for 6 and
                                // green for 4. With low 3.5 and high 0, a value of 2 fails the
                                // first check and then fails 3.5 <= 2, so it is red.
                                if (highLimit == 0f && lowLimit == 0f || highLimit == 0f && entry.y >= lowLimit) {
                                    colorsList.add(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.colorAlgaeGreen
                                        )
                                    )
                                } else if (entry.y.let {
                                        !(lowLimit <= it && it <= highLimit)
                                    }) {
                                    colorsList.add(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.colorCherryRed
                                        )
                                    )
                                } else {
                                    colorsList.add(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.colorAlgaeGreen
                                        )
                                    )

                                }

                            }

                            // Bundles each point with its color and a hole color of -1, so the
                            // next step can build one styled circle per point.
                            val colorarray = lineEntries.mapIndexed { index, eachPoint ->
                                EntryData(eachPoint.x, eachPoint.y, -1, colorsList[index])
                            }


                            // Each point gets its own one-entry data set. A data set has its own
                            // circle style, so this is what lets each circle carry a different
                            // color. These sets draw only their circle, and their values are
                            // hidden.
                            val circleAndLineSet =
                                (colorarray.mapIndexed { _, eachColorReflectiveGraphData ->
                                    LineDataSet(
                                        listOf(
                                            Entry(
                                                eachColorReflectiveGraphData.x,
                                                eachColorReflectiveGraphData.y
                                            )
                                        ), ""
                                    ).apply {

                                        // The outer ring, 7 dp, takes the in-range or out-of-range
                                        // color, and a 5 dp hole sits inside it.
                                        setCircleColors(listOf(eachColorReflectiveGraphData.color))
                                        setCircleHoleColor(eachColorReflectiveGraphData.holeColor)
                                        setCircleRadius(Utils.convertDpToPixel(7f))
                                        setCircleHoleRadius(Utils.convertDpToPixel(5f))
                                        setDrawValues(false)

                                    }
                                }).toMutableList()

                            // This set draws the connecting line through all points. Its own
                            // circles are drawn too, and the per-point sets then draw their
                            // colored circles at the same positions.
                            val lineSet = LineDataSet(lineEntries.map { eachEntry ->
                                Entry(eachEntry.x, eachEntry.y)
                            }, null).also { set ->

                                set.setDrawValues(false)

                                val color = ContextCompat.getColor(
                                    binding!!.root.context,
                                    R.color.lineGraphColor
                                )

                                set.setColors(listOf(color))
                                set.setLineWidth(Utils.convertDpToPixel(2.5f))
                                set.setMode(LineDataSet.Mode.LINEAR)
                                set.setDrawCircles(true)
                                set.setValueTextSize(Utils.convertDpToPixel(10f))

                                val circleColor = Color.rgb(240, 238, 70)
                                set.setValueTextColors(listOf(circleColor))
                                set.axisDependency = axisDependency
                                set.setDrawVerticalHighlightIndicator(false)
                                set.setDrawHorizontalHighlightIndicator(false)
                            }
                            // The line set goes first in the list, so it is drawn before the
                            // per-point circle sets and they appear on top of it.
                            circleAndLineSet.add(0, lineSet)

                            val data = LineData(circleAndLineSet.toList())
                            binding!!.lineChart.data = data
                            it.setExtraLeftOffset(15f);
                            it.setExtraBottomOffset(30f);
                            it.setExtraTopOffset(10f);

                            // Replaces the default X axis renderer so each label is split onto
                            // stacked lines. It uses the same left-axis transformer as the data.
                            it.setXAxisRenderer(
                                XAxisMultiLineRenderer(
                                    it.viewPortHandler, it.xAxis,
                                    it.getTransformer(axisDependency)
                                )
                            )
                            it.invalidate()

                        }

                        // bar chart

                        binding!!.barChart.let {
                            it.description.isEnabled = false
                            it.axisRight.isEnabled = false
                            it.axisLeft.isEnabled = true
                            it.legend.isEnabled = false
                            it.fitScreen()
                            it.setDrawBarShadow(true)
                            it.setDrawGridBackground(false)
                            it.setTouchEnabled(true)
                            it.setScaleEnabled(false)
                            it.setPinchZoom(false)
                            it.setDoubleTapToZoomEnabled(false)
                            it.setNoDataText(it.getStringById(R.string.no_graphical_data))

                            setupXAxis(chart = it)

                            setupYAxis(chart = it)

                            // Receives lowLimit and highLimit as the coloring loop left them,
                            // which means the last point's range, or 0 where that point had none.
                            it.renderer = OutOfRangeBarRenderer(
                                it,
                                it.animator,
                                it.viewPortHandler,
                                lowLimit,
                                highLimit
                            )
                            it.setXAxisRenderer(
                                XAxisMultiLineRenderer(
                                    it.viewPortHandler, it.xAxis,
                                    it.getTransformer(axisDependency)
                                )
                            )


                            if (resultValues.size > 10) {
                                it.viewPortHandler.setMinimumScaleX((resultValues.size / 7.5).toFloat())
                            } else {
                                it.viewPortHandler.setMinimumScaleX(1f)
                            }

                            //Custom MarkerView
                            val mv = UnitsMarkerView(requireContext())
                            mv.units = units
                            it.marker = mv

                            // The bar chart uses the same x = index layout as the line chart, so
                            // both charts line up with the same date labels.
                            resultValues.forEachIndexed { i, iMinValue ->
                                barEntries.add(BarEntry(i.toFloat(), iMinValue))
                            }

                            // Uses the per-point colors computed in the line chart block above, so
                            // this block must run after that one.
                            val set = BarDataSet(barEntries, null).apply {
                                setColors(colorsList)
                                setDrawValues(false)
                                setValueTextSize(Utils.convertDpToPixel(10f))
                                setValueTextColors(listOf(Color.rgb(240, 238, 70)))
                                this.axisDependency = axisDependency
                                setBarBorderColor(0)
                            }

                            val lineBarData = BarData(set)

                            // Bar width is measured in x units, where one point takes one unit.
                            // One bar gets 0.1, two get 0.2, three get 0.3, and four or more get
                            // 0.4, so few bars are drawn narrower.
                            lineBarData.barWidth = when (barEntries.size) {

                                1 -> 0.1f
                                2 -> 0.2f
                                3 -> 0.3f

                                else -> 0.4f
                            }
                            it.data = lineBarData
                            it.setExtraLeftOffset(15f);
                            it.setExtraBottomOffset(30f);
                            it.setExtraTopOffset(10f);

                            it.invalidate()
                        }
                    } else {
                        // Clears both charts when no result is numeric, leaving their no-data
                        // text.
                        clearCharts()
                    }

                    // The summary table shows the first response item. That item is the right-most
                    // point on the charts when its result is numeric. Dashes fill the table when
                    // the list is null or empty.
                    if (trendResponse.data?.trends.isNullOrEmpty()) {

                        binding!!.tableView.tvOvValue.text = "-"
                        binding!!.tableView.tvDateValue.text = "-"
                        binding!!.tableView.tvBriValue.text = "-"
                        binding!!.tableView.tvUnitsValue.text = "-"
                        binding!!.tableView.tvOvValue.text = "-"

                    } else {
                        trendResponse.data!!.trends!![0].let { item ->
                            lifecycleScope.launch {
                                // The coroutine may run after the view is destroyed. In that case
                                // binding is null and the update is skipped.
                                val table = binding?.tableView ?: return@launch
                                table.tvDateValue.text = item.reportDate ?: "-"
                                table.tvOvValue.text = item.result ?: "-"
                                table.tvUnitsValue.text = item.units ?: "-"
                                table.tvBriValue.text = "${item.lowRange ?: "-"} - ${item.highRange ?: "-"}"
                            }
                        }
                    }

                    val reportTrendResponse: ReportTrendResponse =
                        resource.responseData as ReportTrendResponse

                    // Removes the child at index 1 once for each iteration where kk > 0, so only
                    // child 0 is kept. For example, with 4 children, kk = 1..3 removes three
                    // views, and kk = 4 finds nothing at index 1.
                    binding!!.tableTrendsView.tableContainer.let {

                        if (it.childCount >= 0) {
                            for (kk in 0..it.childCount) {
                                if (kk > 0) {
                                    val v2: View? = binding!!.tableTrendsView.tableContainer.getChildAt(1)
                                    if (v2 != null) {
                                        binding!!.tableTrendsView.tableContainer.removeView(v2)
                                    }
                                }
                            }
                        }

                    }

                    // One text row is added for every response item, including items with
                    // non-numeric results, in response order, as "date  result" with dashes for
                    // missing parts.
                    reportTrendResponse.data?.trends?.forEachIndexed { _, trendsItem ->
                        lifecycleScope.launch {
                            val container = binding?.tableTrendsView?.tableContainer ?: return@launch
                            val row = TextView(requireContext())
                            row.text = "${trendsItem.reportDate ?: "-"}  ${trendsItem.result ?: "-"}"
                            container.addView(row)
                        }
                    }
                }
            }
            is Result2.Error -> {
                super.showResult(resource)
                (activity as BaseActivity).dismissProgressAfter(250)
                // Only the trend request from loadTrends, code 1001, clears the charts and the
                // table rows. Other failures are left to the base handling.
                if (resource.requestCode == 1001) {
                    clearCharts()
                    binding!!.tableTrendsView.let {

                        if (it.tableContainer.childCount >= 0) {
                            for (kk in 0..it.tableContainer.childCount) {
                                if (kk > 0) {
                                    val v2: View? = binding!!.tableTrendsView.tableContainer.getChildAt(1)
                                    if (v2 != null) {
                                        binding!!.tableTrendsView?.tableContainer?.removeView(v2)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Draws each X axis label one word per line. A label such as "MMM yyyy" therefore shows the
     * month above the year, which keeps crowded labels narrow.
     */
    inner class XAxisMultiLineRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
        XAxisRenderer(viewPortHandler, xAxis, trans) {
        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float,
        ) {
            // The first word is drawn at the axis position.
            val line: List<String> = formattedLabel.split(" ")
            Utils.drawXAxisValue(
                c,
                line[0],
                x,
                y,
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )
            // Each further word is pushed down by one text height per line. A one-word label runs
            // the loop zero times.
            for (i in 1..line.size - 1) {
                Utils.drawXAxisValue(
                    c,
                    line[i],
                    x,
                    y + mAxisLabelPaint.getTextSize() * i,
                    mAxisLabelPaint,
                    anchor,
                    angleDegrees
                )
            }
        }
    }

    /**
     * The argument is used only for its type. A LineChart maps to binding.lineChart, and any other
     * chart maps to binding.barChart, which is the chart that is then cleared and redrawn.
     */
    fun clearChart(chart: Chart<*>) {
        when (chart) {
            is LineChart -> {
                //Graph 1
                binding!!.lineChart
            }
            else -> {
                binding!!.barChart
            }
        }.apply {
            this.clear()
            this.invalidate()

            this.invalidate()

        }
    }

    /**
     * Both charts are cleared together, so neither one keeps showing the previous parameter.
     */
    fun clearCharts() {
        clearChart(binding!!.lineChart)
        clearChart(binding!!.barChart)
    }

    /**
     * On Android Q and newer, only the storageAccess preference is checked: if it is false, the
     * in-app prompt is shown, and if it is true, the export starts. On older versions, the runtime
     * WRITE_EXTERNAL_STORAGE permission decides whether to export, show a toast, show the in-app
     * prompt or ask the system.
     */
    fun checkPermissionAndExport(group: ViewGroup) {
        val isStorageAllowed: Boolean

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!AppPreferences.getInstance().getBoolean("storageAccess", false)) {
                requireActivity()
                    .showPermissionPrompt(getString(R.string.storage_permission_prompt_title),
                        getString(R.string.camera_storage_permission_prompt_msg),
                        getString(R.string.camera_storage_permission_prompt_desc),
                        resources.getStringArray(R.array.camera_storage_permission),
                        StorageAccessResultHandler(this, group))
            } else {
                generatePdf(group)
            }
            return
        } else {
            val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            val result = ContextCompat.checkSelfPermission(requireContext(), permission)
            isStorageAllowed = result == PackageManager.PERMISSION_GRANTED

            // If the user has denied the permission before and a rationale is due, only a toast
            // appears; no new request is made here.
            if (!isStorageAllowed) {
                val requestedPermission =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )

                if (requestedPermission) {
                    requireContext().showShortToast(getString(R.string.pdf_write_permission_denied))
                } else {
                    // The first request shows the in-app prompt instead of the system request;
                    // later ones go straight to the system request.
                    if (PermissionUtils.isFirstPermissionRequest(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        val context = context
                        if (context != null) {
                            var title = ""
                            // The two permission constants are different strings, so this
                            // comparison picks the storage title.
                            if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE == android.Manifest.permission.CAMERA) {
                                title = getString(R.string.camera_permission_prompt_title)
                            } else {
                                title = getString(R.string.storage_permission_prompt_title)
                            }
                            context.showPermissionPrompt(title,
                                getString(R.string.camera_storage_permission_prompt_msg),
                                getString(R.string.camera_storage_permission_prompt_desc),
                                resources.getStringArray(R.array.camera_storage_permission),
                                StoragePermissionCallback(this))
                        }
                    } else {
                        // Request code 101 is matched in onRequestPermissionsResult, which retries
                        // the export once the permission is granted.
                        requestPermissions(
                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            101
                        )
                    }
                }
            } else {
                generatePdf(group)
            }

        }
    }

    /**
     * Hides the panel dropdown only if it is showing. The touch listeners in onViewCreated call
     * it.
     */
    fun hideDropDown() {
        if (binding!!.cvDropDown.visibility == View.VISIBLE) {
            binding!!.cvDropDown.gone()
        }
    }

    /**
     * Requests nothing unless both the time-range title and the selected parameter's analyte are
     * known. For a columnCount other than 25, the dates come from getDateRange. For 25, the view
     * model's own start and end dates are used. The end date is passed before the start date.
     */
    fun loadTrends() {
        val (startDate, endDate) = DateTimeUtils.getDateRange(reportsViewModel.columnCount)
        val bookingReportTimeRange = reportsViewModel.title.value
        if (bookingReportTimeRange != null) {
            val analyte = parameter?.analyte
            if (analyte != null) {
                // Every result state from this request, from loading to the final result, goes
                // through showResult, and observation stops with the view's lifecycle.
                reportsViewModel.getReportTrends(
                    bookingReportTimeRange,
                    analyte,
                    if (reportsViewModel.columnCount != 25) endDate else reportsViewModel.endDate,
                    if (reportsViewModel.columnCount != 25) startDate else reportsViewModel.startDate,
                    reportsViewModel.filterLabel,
                    1001
                ).observe(viewLifecycleOwner, Observer {
                    showResult(it)
                })
            }
        }
    }

    /**
     * Configures the X axis of whichever chart the type selects, with one label step per point and
     * labels drawn by ChartLabelFormatter.
     */
    fun setupXAxis(chart: Chart<*>) {
        when (chart) {
            is LineChart -> binding!!.lineChart.xAxis
            else -> binding!!.barChart.xAxis
        }.apply {

            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            isGranularityEnabled = true
            valueFormatter = ChartLabelFormatter(this@ReportTrendsFragment)
            typeface = ResourcesCompat.getFont(
                this@ReportTrendsFragment.binding!!.root.context,
                R.font.sans_regular
            )
            textSize = Utils.convertDpToPixel(10f);
            setDrawLabels(true)

            // The label count is the number of points, capped at 25 and raised to at least 2. For
            // example, 40 points give 25 labels and 1 point gives 2. The count is not forced, so
            // the chart may space the labels itself.
            var i = resultValues.size
            if (i > 25) {
                i = 25
            }
            setLabelCount(if (i >= 2) i else 2, false)
            setDrawGridLines(false)
            // Half a unit of padding on each side keeps the first and last points, and their bars,
            // off the chart edges.
            spaceMin = 0.5f
            spaceMax = 0.5f
        }
    }

    /**
     * Sets the left axis range so that both the results and the reference range fit, with 30%
     * headroom. The function needs resultValues to be non-empty.
     */
    fun setupYAxis(chart: Chart<*>) {
        var mixFloat = resultValues.minOrNull()!!
        var maxFloat = resultValues.maxOrNull()!!
        if (maxFloat > 1) {
            mixFloat = mixFloat
        } else {
            maxFloat = maxFloat
        }

        (when (chart) {
            is LineChart -> binding!!.lineChart.axisLeft
            else -> binding!!.barChart.axisLeft
        }).apply {

            // Old lines are removed first, so repeated calls leave at most a high line and a low
            // line.
            removeAllLimitLines()

            // The first non-empty high and low range strings are used for the reference lines.
            // Text that cannot be parsed becomes 0. If no range is present, the value is -1, which
            // means no line is drawn.
            val highRef = reportTrendPlotData.firstOrNull { it.max.isNotEmpty() }?.max?.let {
                try {
                    it.toFloat()
                } catch (e: Exception) {
                    0f
                }
            } ?: -1f
            val lowRef = reportTrendPlotData.firstOrNull { it.min.isNotEmpty() }?.min?.let {
                try {
                    it.toFloat()
                } catch (e: Exception) {
                    0f
                }
            } ?: -1f

            if (highRef != -1f) {
                val highLine = createLimitLine(highRef)
                addLimitLine(highLine)
                if (limitLines.size > 6) {
                    Log.e(
                        "MPAndroiChart",
                        "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
                    )
                }
            }

            if (lowRef != -1f) {
                val lowLine = createLimitLine(lowRef)
                addLimitLine(lowLine)
                if (limitLines.size > 6) {
                    Log.e(
                        "MPAndroiChart",
                        "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
                    )
                }
            }

            setDrawLimitLinesBehindData(true)
            granularity = 1f
            isGranularityEnabled = true
            setDrawLabels(true)

            setDrawGridLines(false)

            // Puts the Y labels between grid positions instead of on them.
            setCenterAxisLabels(true)

            // The lower bound is the smaller of the low reference and the lowest result, reduced
            // by 30%. Example: results 4..6 with a range of 3.5..5.5 give a minimum of 3.5 - 1.05
            // = 2.45. The upper bound below is 6 + 1.8 = 7.8, because 5.5 is not above 6.
            val minimumRangeLimit = when (lowRef) {
                -1f -> mixFloat - mixFloat * 30 / 100
                else -> if (lowRef < mixFloat) {
                    lowRef - lowRef * 30 / 100
                } else {
                    mixFloat - mixFloat * 30 / 100
                }
            }
            // The upper bound mirrors the lower one: the larger of the high reference and the
            // highest result, raised by 30%.
            val maximumRangeLimit = when (highRef) {
                -1f -> maxFloat + maxFloat * 30 / 100
                else -> if (highRef > maxFloat) {
                    highRef + highRef * 30 / 100
                } else {
                    maxFloat + maxFloat * 30 / 100
                }
            }
            axisMinimum = minimumRangeLimit

            axisMaximum = maximumRangeLimit

            // Forces exactly 5 evenly spaced labels between axisMinimum and axisMaximum.
            setLabelCount(5, true)
            spaceMin = 0.5f

            spaceMax = 0.5f
        }
    }

    /**
     * Binds the views by hand. Each required id is looked up in turn, and a missing one throws a
     * NullPointerException that names it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_report_trends, container, false)
        // Holds the id currently being looked up, so the exception after the bind block can name
        // the view that was missing.
        var missingId = R.id.barChart
        run bind@{
            val barChart = ViewBindings.findChildViewById<BarChart>(view, missingId) ?: return@bind
            missingId = R.id.cv_drop_down
            val cvDropDown = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@bind
            missingId = R.id.cv_group
            val cvGroup = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = R.id.dateView
            val dateView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val dateViewBinding = DateViewBinding.bind(dateView)
            missingId = R.id.graphViews
            val graphViews = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = R.id.iv_drop_down
            val ivDropDown = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_expand
            val ivExpand = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
            missingId = R.id.lineChart
            val lineChart = ViewBindings.findChildViewById<LineChart>(view, missingId) ?: return@bind
            missingId = R.id.param_more_icon
            val paramMoreIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
            missingId = R.id.rv_drop_down_params
            val rvDropDownParams = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.rvTests
            val rvTests = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.tableTrendsView
            val tableTrendsView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val tableTrendsViewBinding = TableTrendsViewBinding.bind(tableTrendsView)
            missingId = R.id.tableView
            val tableView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind

            // The included table layout reports its own missing ids
            var tableMissingId = R.id.tv_bri_label
            // The table layout is checked inside its own block. A missing id in it throws with
            // tableMissingId, resolved against tableView.
            run table@{
                ViewBindings.findChildViewById<AppCompatTextView>(tableView, tableMissingId) ?: return@table
                tableMissingId = R.id.tv_bri_value
                val tvBriValue =
                    ViewBindings.findChildViewById<AppCompatTextView>(tableView, tableMissingId) ?: return@table
                tableMissingId = R.id.tv_date_label
                ViewBindings.findChildViewById<AppCompatTextView>(tableView, tableMissingId) ?: return@table
                tableMissingId = R.id.tv_date_value
                val tvDateValue =
                    ViewBindings.findChildViewById<AppCompatTextView>(tableView, tableMissingId) ?: return@table
                tableMissingId = R.id.tv_ov_label
                ViewBindings.findChildViewById<AppCompatTextView>(tableView, tableMissingId) ?: return@table
                tableMissingId = R.id.tv_ov_value
                val tvOvValue =
                    ViewBindings.findChildViewById<AppCompatTextView>(tableView, tableMissingId) ?: return@table
                tableMissingId = R.id.tv_units_label
                ViewBindings.findChildViewById<AppCompatTextView>(tableView, tableMissingId) ?: return@table
                tableMissingId = R.id.tv_units_value
                val tvUnitsValue =
                    ViewBindings.findChildViewById<AppCompatTextView>(tableView, tableMissingId) ?: return@table
                // The label views were only checked for presence; the binding keeps just the four
                // value views.
                val tableViewBinding = TableViewBinding(
                    tableView as MaterialCardView,
                    tvBriValue,
                    tvDateValue,
                    tvOvValue,
                    tvUnitsValue
                )

                // These lookups are still inside the table block, but return@bind jumps past its
                // throw, so a missing one is reported through missingId by the outer throw.
                missingId = R.id.tvAbnormal
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                missingId = R.id.tvNormal
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                missingId = R.id.tv_panel_count
                val tvPanelCount = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                missingId = R.id.tv_panel_name
                val tvPanelName = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind

                binding = FragmentReportTrendsBinding(
                    view as NestedScrollView,
                    barChart,
                    cvDropDown,
                    cvGroup,
                    dateViewBinding,
                    graphViews,
                    ivDropDown,
                    ivExpand,
                    lineChart,
                    paramMoreIcon,
                    rvDropDownParams,
                    rvTests,
                    tableTrendsViewBinding,
                    tableViewBinding,
                    tvPanelCount,
                    tvPanelName,
                )

                // Returns from onCreateView directly, so neither throw is reached once every view
                // has been found.
                return binding!!.root
            }
            throw NullPointerException(
                "Missing required view with ID: " + tableView.resources.getResourceName(tableMissingId)
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The tests adapter belongs to an activity-scoped view model and outlives this view, so it is
     * detached before binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.rvTests?.adapter = null
        binding = null
        (activity as BaseActivity).dismissProgressAfter(250)
    }

    /**
     * Handles only code 101 from checkPermissionAndExport. When permission is granted, it exports
     * whichever view the chart radio group selects: the line chart, the bar chart, or otherwise
     * the trends table.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> {
                if (grantResults.isNotEmpty()) {
                    val isPermitted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    if (isPermitted) {
                        openPdfAfterSave = true
                        val dateView = binding!!.dateView
                        // By now the permission is granted, so checkPermissionAndExport goes
                        // straight to generatePdf on versions below Q.
                        when (dateView.rgCharts.checkedRadioButtonId) {
                            dateView.rbLineChart.id -> {
                                checkPermissionAndExport(binding!!.lineChart)
                            }
                            dateView.rbBarChart.id -> {
                                checkPermissionAndExport(binding!!.barChart)
                            }
                            else -> {
                                checkPermissionAndExport(binding!!.tableTrendsView.root)
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is activity-scoped, so parametersAdapter and its selection survive the
        // recreation of this view.
        reportTrendsViewModel = ViewModelProvider(requireActivity()).get(ReportTrendsViewModel::class.java)
        paramsDropdownAdapter = ParamsDropdownAdapter()
        binding!!.run {
            this.rvTests.setAdapter(reportTrendsViewModel.parametersAdapter)
            this.dateView.lplDateView.run {
                setDate(reportsViewModel.searchText)
                // For a columnCount of 25, the custom date range is shown. startYear is taken from
                // the first "-" segment of endDate, which is expected in yyyy-MM-dd form.
                if (reportsViewModel.columnCount == 25) {
                    this@ReportTrendsFragment.binding!!.dateView.datesGroup.visible()
                    startYear = reportsViewModel.endDate?.split("-")?.firstOrNull()?.toInt()

                    this@ReportTrendsFragment.binding!!.dateView.tvEndDate.text = DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd",
                        "MMM - yyyy",
                        reportsViewModel.endDate ?: "",
                        false
                    )

                    this@ReportTrendsFragment.binding!!.dateView.tvStartDate.text = DateTimeUtils.convertDateFormat(
                        "yyyy-MM-dd",
                        "MMM - yyyy",
                        reportsViewModel.startDate ?: "",
                        false
                    )
                }
                setOnClickListener(SurveyClickListener(this@ReportTrendsFragment, 2))
            }
            this@ReportTrendsFragment.binding!!.dateView.tvEndDate?.setOnClickListener(
                BookTestClickListener(this@ReportTrendsFragment, 2)
            )
            this@ReportTrendsFragment.binding!!.dateView.tvStartDate?.setOnClickListener(
                ActionClickListener(this@ReportTrendsFragment, 2)
            )

            this@ReportTrendsFragment.binding!!.dateView.rgCharts.visible()
            this@ReportTrendsFragment.binding!!.dateView.rgCharts.setOnCheckedChangeListener(
                ChartTypeCheckListener(this@ReportTrendsFragment)
            )
            // A null or empty list is ignored. Otherwise the parameters are grouped by panel, and
            // the first parameter of the first panel is selected only if nothing is selected yet.
            reportsViewModel.parametersList.observe(viewLifecycleOwner) {
                if (it == null || it.isEmpty()) {
                    return@observe
                }
                reportsViewModel.run {
                    groupParametersByPanel(it)
                    if (selectedParameter == null) {
                        selectedParameter = advancedDataList?.get(0)?.paramsList?.get(0)
                    }
                    // Must run before the count check below, because updateParameters removes the
                    // selected panel from advancedDataList.
                    updateParameters()
                    this@ReportTrendsFragment.binding!!.rvDropDownParams.let { recyclerView ->
                        recyclerView.layoutManager = LinearLayoutManager(requireContext())
                        recyclerView.adapter = paramsDropdownAdapter
                    }
                    paramsDropdownAdapter.onItemClick = ReportAdvancedDataHandler(this@ReportTrendsFragment)
                    this@ReportTrendsFragment.binding!!.rvTests.isNestedScrollingEnabled = false
                    this@ReportTrendsFragment.binding!!.rvDropDownParams.isNestedScrollingEnabled = true
                    this@ReportTrendsFragment.binding!!.rvDropDownParams.clearOnScrollListeners()
                    this@ReportTrendsFragment.binding!!.rvDropDownParams.addOnScrollListener(
                        ReportsScrollStateListener(this@ReportTrendsFragment)
                    )
                    this@ReportTrendsFragment.binding!!.rvTests.clearOnScrollListeners()
                    this@ReportTrendsFragment.binding!!.rvTests.addOnScrollListener(ParamMoreScrollListener(this@ReportTrendsFragment))
                    // This is read as (size ?: 0) > 8. More than 8 remaining panels show the arrow
                    // and give the dropdown a fixed height of _300sdp; otherwise the dropdown
                    // wraps its content.
                    if (advancedDataList?.size ?: 0 > 8) {
                        this@ReportTrendsFragment.binding!!.ivDropDown.visible()
                    } else {
                        this@ReportTrendsFragment.binding!!.ivDropDown.gone()
                    }
                    val cvDropDown = this@ReportTrendsFragment.binding!!.cvDropDown
                    cvDropDown.layoutParams.run {
                        height = if ((advancedDataList?.size ?: 0) > 8) {
                            cvDropDown.resources.getDimension(R.dimen._300sdp)
                                .toInt()
                        } else {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
            }

            // A tap parses the parameter's range, treating missing or non-numeric values as 0. The
            // parameter is stored before loadTrends is called, because loadTrends reads its
            // analyte. selectedParameter is updated last.
            reportTrendsViewModel.parametersAdapter.onItemClick = {
                lowLimit = if (it.lowRange != null && it.lowRange.isNumeric()) {
                    it.lowRange?.toFloat() ?: 0f
                } else {
                    0f
                }
                highLimit = if (it.highRange != null && it.highRange.isNumeric()) {
                    it.highRange!!.toFloat()
                } else {
                    0f
                }

                parameter = it
                loadTrends()
                reportsViewModel.selectedParameter = it
            }


            // Registered against the activity's registry, so the result is delivered to
            // ActivityResultListener built with this fragment.
            fileCreateActivityResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                requireActivity().activityResultRegistry,
                ActivityResultListener(this@ReportTrendsFragment)
            )


            // Toggles the dropdown of other panels. updateParameters makes this card unclickable
            // when no other panel remains.
            this@ReportTrendsFragment.binding!!.cvGroup.setOnClickListener {
                if (binding!!.cvDropDown.visibility == View.VISIBLE) {
                    binding!!.cvDropDown.gone()
                } else {
                    binding!!.cvDropDown.visible()
                }
            }

            val touchViews = this@ReportTrendsFragment.binding!!.let {
                listOf(it.graphViews, it.lineChart, it.barChart, it.root)
            }
            touchViews.forEach {
                try {
                    // Each listener only hides the dropdown and returns false, so the touch still
                    // reaches the chart or view.
                    it?.setOnTouchListener { _, _ ->
                        hideDropDown()
                        false
                    }
                } catch (e: Throwable) {

                }
            }
        }
    }

    /**
     * The page size is the view's current measured size, so the view must already be laid out. The
     * analyte becomes part of the report name, with -, +, ^, /, comma, period and % replaced by
     * underscores; for example, "Hb/A1c" becomes "Hb_A1c_Report".
     */
    fun generatePdf(view: View) {
        val pdfGenerator = PdfExporter()
        pdfGenerator.context = requireContext()
        pdfGenerator.findViews(activity, view.id)

        pdfGenerator.pageWidth = view.measuredWidth
        pdfGenerator.pageHeight = view.measuredHeight
        pdfGenerator.reportName = ("${this.parameter?.analyte}_Report").replace("[-+^/,.%]".toRegex(), "_")
        pdfGenerator.folderName = "Reports"
        pdfGenerator.saveToFile = this.openPdfAfterSave
        pdfGenerator.exportPdf(object : ExportCallback {
            // The finished document is kept in pdfDocument. The user then picks a location through
            // a create-document request titled with the current time in milliseconds, and the
            // answer goes to fileCreateActivityResult.
            override fun onPdfGenerated(document: PdfDocument) {
                pdfDocument = document
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "application/pdf"
                intent.putExtra(Intent.EXTRA_TITLE, System.currentTimeMillis().toString())
                fileCreateActivityResult.launch(intent)
            }

            override fun onGenerationStarted() {
            }

            override fun onGenerationFinished() {
            }

            override fun onGenerationFailed() {

            }
        })
    }

    /**
     * Finds the panel whose parameters include the selected parameter's panel name, shows its
     * parameters in the tests list, and shows the remaining panels, sorted by name, in the
     * dropdown.
     */
    fun updateParameters() {
        reportTrendsViewModel.parametersAdapter.run {

            val onGoingRcv = reportsViewModel
            // The first panel with a matching panelName wins. If none matches, selectedPanel is
            // null and the tests list becomes empty.
            val selectedPanel = onGoingRcv.advancedDataList?.firstOrNull { itt ->
                itt.paramsList?.any {
                    it.panelName == onGoingRcv.selectedParameter?.panelName
                }
                    ?: false
            }
            reportsViewModel.advancedData = selectedPanel
            val paramsList = selectedPanel?.paramsList
            items = paramsList ?: emptyList()
            notifyDataSetChanged()

            // Selects the last parameter whose analyte matches the selection, or position 0 if
            // none matches, and then scrolls to it.
            var position = 0
            paramsList?.forEachIndexed { index, item ->
                if (reportsViewModel.selectedParameter?.analyte == item.analyte) {
                    position = index
                }
            }
            selectedPosition = position

            this@ReportTrendsFragment.binding!!.rvTests.scrollToPosition(selectedPosition)

            this@ReportTrendsFragment.binding!!.tvPanelName.text = selectedPanel?.panelName
            // The count is the number of parameters in the shown panel, formatted by padWithZero;
            // it is 0 when no panel matched.
            this@ReportTrendsFragment.binding!!.tvPanelCount.text =
                padWithZero(selectedPanel?.paramsList?.size ?: 0)


            // Drop Down Rv
            reportsViewModel.advancedDataList?.remove(selectedPanel)
            // Sorting With Panel name
            reportsViewModel.advancedDataList?.let {
                // By this point the selected panel has been removed from the view model's list
                // itself, so the dropdown lists only the other panels. A copy sorted with
                // PanelNameComparator is given to the adapter.
                paramsDropdownAdapter.items = ArrayList(it.sortedWith(PanelNameComparator()))
            }

            paramsDropdownAdapter.notifyDataSetChanged()

            // The card is clickable, and the expand icon shown, only when at least one other panel
            // remains.
            when (reportsViewModel.advancedDataList?.isNullOrEmpty() ?: true) {
                true -> {
                    this@ReportTrendsFragment.binding!!.cvGroup.isClickable = false
                    this@ReportTrendsFragment.binding!!.ivExpand.gone()
                }
                else -> {
                    this@ReportTrendsFragment.binding!!.cvGroup.isClickable = true
                    this@ReportTrendsFragment.binding!!.ivExpand.visible()
                }
            }

            // The "more" icon is shown only when the tests list holds more than 4 parameters.
            this@ReportTrendsFragment.binding!!.paramMoreIcon.visibility =
                if (reportTrendsViewModel.parametersAdapter.itemCount <= 4)
                    View.INVISIBLE
                else
                    View.VISIBLE
        }
    }

    /**
     * One plotted result with the raw low (min) and high (max) range text from the response, where
     * an empty string means missing.
     */
    data class ReportTrendGraph(val result: Float, val min: String, val max: String)

}
