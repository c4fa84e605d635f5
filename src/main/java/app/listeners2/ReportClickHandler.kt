/*
 * Click listener that picks its action by kind and casts target to match. Kind 0 shows the report
 * header and requests storage permission, and kind 1 dismisses the child order popup. Any other
 * kind opens the stored wellness sample report. It does so only when the report is a non-empty
 * network URL and the fragment has a context. If no app can view it, a long toast is shown
 * instead.
 */
package app.listeners2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import app.ui.fragments.ChildOrderPopup
import app.ui.fragments.WellnessReportFragment
import zalberen.com.zalberen.ui.activities.ReportActivity

internal class ReportClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { val activity = target as ReportActivity; activity.showHeader = true; activity.requestStoragePermission() }
            1 -> { val popup = target as ChildOrderPopup; popup.dismiss() }
            else -> { val fragment = target as WellnessReportFragment; val pdfUrl = SecurePreferences.getDefault().getString("wellnessSampleReport"); val ctx = fragment.context; if (!pdfUrl.isNullOrEmpty() && URLUtil.isNetworkUrl(pdfUrl) && ctx != null) { try { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl))) } catch (e: ActivityNotFoundException) { CommonUtils.showLongToast(ctx, "Pdf  viewer not available") } } }
        }
    }
}
