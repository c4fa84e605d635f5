/*
 * Callback for a chosen lab report that records it as the activity's current item. It derives the
 * file name from the item and opens that report's PDF under the given title, passing false as the
 * last argument.
 */
package app.listeners2

import app.helpers.CommonUtils
import zalberen.com.zalberen.models.LabReportItem
import zalberen.com.zalberen.ui.activities.LabReportsActivity

class LabReportSelectedLambda(private val activity: LabReportsActivity) :
    ((LabReportItem, String) -> Unit) {
    override fun invoke(
        labReportItem: LabReportItem,
        reportTitle: String,
    ) {
        activity.currentReportItem = labReportItem
        val reportFileName = CommonUtils.getReportFileName(labReportItem)
        activity.openReportPdf(labReportItem, reportFileName, reportTitle, false)
    }
}
