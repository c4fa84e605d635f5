/*
 * Inflates a wellness report bottom sheet, requires five child views to be present, keeps only the
 * close icon and report text in a binding, and attaches click handlers to those two. onCreateView
 * sets binding, which onViewCreated then reads with !!, so the two calls must keep that order.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.WellnessReportBinding
import app.listeners2.ActionClickListener8
import app.listeners2.ReportClickHandler
import zalberen.com.zalberen.R

class WellnessReportFragment : BaseBottomSheetDialog()
{
    var binding: WellnessReportBinding? = null
    companion object;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        attachDismissListener()
        val layoutView = inflater.inflate(R.layout.dialog_wellness_report, container, false)
        // Every child view is required; the id of the first missing one is reported.
        var missingId = R.id.imageView
        // A missing view makes return@bind skip to the throw. missingId then holds the id that
        // failed: if textView8 is absent, the message names R.id.textView8.
        run bind@{
            // This view, textView8 and tv_test_desc are checked for presence only and are not
            // stored in the binding.
            ViewBindings.findChildViewById<ImageView>(layoutView, R.id.imageView) ?: return@bind
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<ImageView>(layoutView, R.id.ivClose) ?: return@bind
            missingId = R.id.textView8
            ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.textView8) ?: return@bind
            missingId = R.id.tv_test_desc
            ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tv_test_desc) ?: return@bind
            missingId = R.id.tvWellnessReport
            val tvWellnessReport = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tvWellnessReport) ?: return@bind
            // The cast requires the layout's root to be a NestedScrollView; any other root throws
            // ClassCastException.
            val root = layoutView as NestedScrollView
            binding = WellnessReportBinding(root, ivClose, tvWellnessReport)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both handlers receive this fragment and the number 2.
        binding!!.ivClose.setOnClickListener(ActionClickListener8(this, 2))
        binding!!.tvWellnessReport.setOnClickListener(ReportClickHandler(this, 2))
    }

}
