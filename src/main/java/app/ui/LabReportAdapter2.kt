/*
 * Binds lab report entries from a paginated list into card rows and builds their view holders by
 * hand from the inflated layout. createItemViewHolder looks up each required child view and wraps
 * them in CardDetailBinding inside a ReportViewHolder. bindItem then fills that binding from the
 * LabNumbersItem at the position. For each row it formats the report date and estimated
 * final-report time, shows or hides the action button and the status line depending on
 * final-report availability and radiology type, and attaches debounced click actions that receive
 * this adapter and the report. The list itself lives in the inherited items collection, which
 * addEmptyItem and clear2 also change.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardDetailBinding
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.listeners2.ClickActionListener
import app.questions.inflateView
import androidx.core.text.HtmlCompat
import app.views.ViewLookup
import com.google.android.material.card.MaterialCardView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.R.id as ViewIds
import zalberen.com.zalberen.network.response.report.LabNumbersItem

class LabReportAdapter2 : PaginatedAdapter<LabNumbersItem>() {
    /**
     * Defaults to a no-op lambda, so calling it before a screen assigns a handler does nothing.
     */
    var onReportClick: (LabNumbersItem, String) -> Unit = { _, _ -> }
    var selectedPositions: ArrayList<Int> = ArrayList()

    /**
     * Only ReportViewHolder rows are bound; other holder types and null entries in items are left
     * unchanged.
     */
    public override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReportViewHolder) {
            val item = items[position]
            item?.let { report ->
                holder.binding.apply {
                    detailFour.text = report.patientDetails
                    // The lab number is wrapped in a font color, inserted into the label resource,
                    // and parsed as HTML; flag 0 is HtmlCompat's legacy parsing mode.
                    detailThree.text = HtmlCompat.fromHtml(
                        rootView.context.getString(
                            R.string.labreport_number_label,
                            CommonUtils.wrapWithFontColor(report.labNumber,"#4A4A4A")
                        ), 0)

                    // Prefers reportDate and falls back to reportDateU when it is null.
                    val reportDt =if (report.reportDate!=null) report.reportDate else report.reportDateU

                    // Two steps: the timestamp is reformatted from the ISO-style pattern into "dd
                    // MMM yyyy hh:mm a", then that text is reformatted with an ordinal day; when
                    // both dates are null an empty string is passed in.
                    titleText.text =
                        DateTimeUtils.formatWithOrdinalDay(
                            "dd MMM yyyy hh:mm a",
                            DateTimeUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","dd MMM yyyy hh:mm a", reportDt?:"", false), true)


                    // Tapping anywhere in the details container starts the download action for
                    // this report, with repeated taps debounced.
                    CommonUtils.setDebouncedClickListener(detailsContainer,   ReportDownloadAction(this@LabReportAdapter2, report),)

                    // Test names are joined with the default ", " separator; the runnable is
                    // posted so it runs after this bind, once the new text is set on the view.
                    if(!report.testNames.isNullOrEmpty()){
                        detailSeven.apply {
                            text = report.testNames?.joinToString()
                            post(ReadMoreRunnable2(this,this@LabReportAdapter2,holder))
                        }
                    } else {
                        // Cleared explicitly so a recycled row does not keep the previous report's
                        // test names.
                        detailSeven.text = ""
                    }


                    // Show price
                    if (report.orderAmount == null) detailFive.text = ""
                    // The amount is formatted as a Double through the amount resource; the null
                    // case above clears any value left from a recycled row.
                    report.orderAmount?.let {
                        detailFive.text =
                            rootView.context.getString(R.string.amount, it.toDouble())
                    }

                    // Show download title & estimated time
                    detailOne.text = if (report.isFinalReportAvailable)
                        rootView.context.getString(R.string.download_report)
                    else
                        rootView.context.getString(R.string.interim_report)

                    detailTwo.visibility =
                        if (!report.isFinalReportAvailable && report.estimatedTime != null) View.VISIBLE else View.GONE


                    // The view button appears only when the final report exists.
                    actionButton.visibility = if (report.isFinalReportAvailable) View.VISIBLE else View.GONE

                    // Every branch below sets visibility, so this block, not the earlier
                    // assignment, decides whether detailTwo is finally shown.
                    with(detailTwo) {
                        when {
                            // Final radiology reports show a fixed message in place of an
                            // estimated time.
                            report.isFinalReportAvailable && report.isRadiologyReport -> {
                                visibility = View.VISIBLE
                                text = this@apply.rootView.context.getString(R.string.radiology_report_test_message)

                            }

                            // Interim reports show the estimate only when estimatedTime is
                            // non-empty; it is read with the shorter "yyyy-MM-dd'T'HH:mm" pattern,
                            // then given an ordinal day like the report date.
                            !report.isFinalReportAvailable ->{
                                if (!report.estimatedTime.isNullOrEmpty()) {
                                    visibility = View.VISIBLE
                                    val estimateTime = DateTimeUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm","dd MMM yyyy hh:mm a", report.estimatedTime ?: "", false)
                                    text = this@apply.rootView.context.getString(R.string.estimated_time_of_final_report,DateTimeUtils.formatWithOrdinalDay("dd MMM yyyy hh:mm a", estimateTime, true))
                                }
                                else
                                    visibility = View.GONE
                            }

                            else -> visibility = View.GONE
                        }

                    }


                    // The button opens the report, while the menu image below opens the options
                    // action; both are debounced.
                    CommonUtils.setDebouncedClickListener(actionButton, ReportViewAction(this@LabReportAdapter2,report))
                    CommonUtils.setDebouncedClickListener(imageView, ReportOptionsAction(this@LabReportAdapter2,report))


                    detailSix.setOnClickListener(ClickActionListener(holder,2))
                }
            }
        }
    }

    /**
     * Each child is looked up only after the previous one was found, and missingId is advanced
     * before each lookup. For example, if btn_view_details exists but img_menu does not, missingId
     * is img_menu when the loop of checks falls through, and the exception names it. The cast to
     * MaterialCardView fails if the layout root is any other view type.
     */
    public override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView("parent", R.layout.lab_report_item, parent, false)
        // Each required child is looked up in turn; the first missing one is reported by its ID
        var missingId = ViewIds.btn_view_details
        val btnViewDetails = ViewLookup.findChildView<AppCompatButton>(view, ViewIds.btn_view_details)
        if (btnViewDetails != null) {
            missingId = ViewIds.img_menu
            val imgMenu = ViewLookup.findChildView<AppCompatImageView>(view, ViewIds.img_menu)
            if (imgMenu != null) {
                missingId = ViewIds.ll_download
                val llDownload = ViewLookup.findChildView<LinearLayout>(view, ViewIds.ll_download)
                if (llDownload != null) {
                    missingId = ViewIds.tv_date
                    val tvDate = ViewLookup.findChildView<AppCompatTextView>(view, ViewIds.tv_date)
                    if (tvDate != null) {
                        missingId = ViewIds.tv_download_title
                        val tvDownloadTitle = ViewLookup.findChildView<AppCompatTextView>(view, ViewIds.tv_download_title)
                        if (tvDownloadTitle != null) {
                            missingId = ViewIds.tv_estimated_time
                            val tvEstimatedTime = ViewLookup.findChildView<AppCompatTextView>(view, ViewIds.tv_estimated_time)
                            if (tvEstimatedTime != null) {
                                missingId = ViewIds.tvLabNumber
                                val tvLabNumber = ViewLookup.findChildView<AppCompatTextView>(view, ViewIds.tvLabNumber)
                                if (tvLabNumber != null) {
                                    missingId = ViewIds.tv_patient_details
                                    val tvPatientDetails = ViewLookup.findChildView<AppCompatTextView>(view, ViewIds.tv_patient_details)
                                    if (tvPatientDetails != null) {
                                        missingId = ViewIds.tv_price
                                        val tvPrice = ViewLookup.findChildView<AppCompatTextView>(view, ViewIds.tv_price)
                                        if (tvPrice != null) {
                                            missingId = ViewIds.tv_read_more
                                            val tvReadMore = ViewLookup.findChildView<AppCompatTextView>(view, ViewIds.tv_read_more)
                                            if (tvReadMore != null) {
                                                missingId = ViewIds.tv_test_list_names
                                                val tvTestListNames = ViewLookup.findChildView<AppCompatTextView>(view, ViewIds.tv_test_list_names)
                                                if (tvTestListNames != null) {
                                                    val binding = CardDetailBinding(
                                                        view as MaterialCardView, btnViewDetails, imgMenu,
                                                        llDownload, tvDate, tvDownloadTitle, tvEstimatedTime,
                                                        tvLabNumber, tvPatientDetails, tvPrice, tvReadMore,
                                                        tvTestListNames
                                                    )
                                                    return ReportViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, so the message identifies the
        // exact missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }



    /**
     * Appends a blank LabNumbersItem and sets hasFooter; it does not notify the adapter itself.
     */
    fun addEmptyItem() {
        hasFooter = true
        items.add(LabNumbersItem())
    }

    /**
     * Empties the list and forces a full refresh of every row.
     */
    fun clear2() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter; the binding is built in
     * createItemViewHolder.
     */
    inner class ReportViewHolder(val binding: CardDetailBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
