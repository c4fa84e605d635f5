/*
 * Handles the lab report fetched for a dynamic link on the home screen. The progress indicator is
 * dismissed first. A success carrying data opens the lab reports screen marked as coming from
 * "linkReport". The pending link is cleared whether or not the screen opened.
 */
package app.listeners2

import android.os.Bundle
import app.network.Result2
import base.BaseActivity.Companion.dismissProgressQuick
import base.BaseActivity.Companion.startActivityWithAnim
import zalberen.com.zalberen.network.response.report.labReport.LabReportResponse
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.LabReportsActivity

class ReportLinkLambda(private val activity: HomeScreenActivity) : (Result2<LabReportResponse>) -> Unit {

    override fun invoke(response: Result2<LabReportResponse>) {
        dismissProgressQuick(activity)
        if (response is Result2.Success) {
            if (null != response.responseData) {
                Bundle().apply {
                    putString("fromScreen", "linkReport")
                    putParcelable("reportData", response.responseData)
                }.let {
                    startActivityWithAnim(activity, LabReportsActivity::class.java, it)
                }
            }
        }
        activity.clearDynamicLink()
    }

}
