package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.ChildOrderPopupBinding
import app.listeners2.ActionClickListener8
import app.listeners2.ReportClickHandler
import app.listeners2.ReportIssueClickListener
import zalberen.com.zalberen.R

/**
 * Bottom sheet with close, "no" and "ok" actions.
 */
class ChildOrderPopup : BaseBottomSheetDialog(){
    /**
     *A object to hold all widget references.
     */
    var binding: ChildOrderPopupBinding? = null

    /**
     * Callback of the popup; does nothing by default.
     */
    var onDismiss : () -> Unit = {}

    companion object;

    /**
     * This method is used to inflate the custom layout for the dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutView = inflater.inflate(R.layout.layout_child_order_popup, container, false)
        // Every child view is required; the id of the first missing one is reported.
        var missingId = R.id.btnNo
        run bind@{
            val btnNo = ViewBindings.findChildViewById<AppCompatButton>(layoutView, R.id.btnNo) ?: return@bind
            missingId = R.id.btnOk
            val btnOk = ViewBindings.findChildViewById<AppCompatButton>(layoutView, R.id.btnOk) ?: return@bind
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(layoutView, R.id.ivClose) ?: return@bind
            missingId = R.id.ivFamilyLogo
            // These lookups only check that the views exist. Their results are not kept in the
            // binding, but a missing one still throws.
            ViewBindings.findChildViewById<AppCompatImageView>(layoutView, R.id.ivFamilyLogo) ?: return@bind
            missingId = R.id.offerMsg
            ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.offerMsg) ?: return@bind
            missingId = R.id.tv1
            ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tv1) ?: return@bind
            missingId = R.id.tvFamilyCode
            ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tvFamilyCode) ?: return@bind
            // Assumes the layout root is a RelativeLayout.
            val root = layoutView as RelativeLayout
            binding = ChildOrderPopupBinding(root, btnNo, btnOk, ivClose)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
    }


    /**
     * This method is called when the view of the bottom sheet was created.
     * It sets up the click listeners of the close, "no" and "ok" buttons.
     *
     * @param view The view of the bottom sheet which was created.
     * @param savedInstanceState A Bundle that you can use to restore your state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on binding having been set in onCreateView. The !! throws if it was not.
        binding!!.ivClose.setOnClickListener(ActionClickListener8(this, 1))
        binding!!.btnNo.setOnClickListener(ReportClickHandler(this, 1))
        binding!!.btnOk.setOnClickListener(ReportIssueClickListener(this, 1))

    }

}
