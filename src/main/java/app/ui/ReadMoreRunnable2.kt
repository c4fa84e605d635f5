/*
 * Checks a report text view's line count: text longer than two lines is cut to two with an
 * ellipsis, its position is added to selectedPositions and detailSix is shown; otherwise detailSix
 * is visible only if that position was recorded before.
 */
package app.ui

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.helpers.CommonUtils

class ReadMoreRunnable2(
    private val textView: AppCompatTextView, private val adapter: LabReportAdapter2,
    private val holder: LabReportAdapter2.ReportViewHolder) : Runnable {
    override fun run() {
        if (textView.lineCount > 2) {
            adapter.selectedPositions.add(holder.bindingAdapterPosition)
            CommonUtils.showView(holder.binding.detailSix)
            textView.maxLines = 2
            textView.ellipsize = TextUtils.TruncateAt.END
        } else {
            holder.binding.detailSix.visibility =
                if (adapter.selectedPositions.contains(holder.bindingAdapterPosition)) View.VISIBLE else View.GONE
        }
    }
}
