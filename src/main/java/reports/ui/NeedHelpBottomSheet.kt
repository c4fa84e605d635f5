/*
 * Shows a help bottom sheet with four tappable views: need help, feedback, download invoice and
 * close. Each view hands its click to a listener built with this sheet and the number 5. A Boolean
 * argument decides whether the download-invoice row replaces the need-help row. onCreateView must
 * run first, because it builds the binding by hand and onViewCreated then dereferences it with !!.
 */
package reports.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.NeedHelpBinding
import app.helpers.hide
import app.helpers.show
import app.listeners2.ActionClickListener2
import app.listeners2.ActivityClickHandler
import app.listeners2.ButtonClickListener
import app.listeners2.MultiClickListener
import zalberen.com.zalberen.R

class NeedHelpBottomSheet() : BaseBottomSheetDialog() {

    // The flag rides in the arguments, so a sheet the system re-creates (rotation, restore) keeps it.
    constructor(showDownloadInvoice: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("showDownloadInvoice", showDownloadInvoice) }
    }

    /**
     * The getter reads the bundle on every access. requireArguments throws if the no-arg
     * constructor was used and no arguments were ever set, and a bundle without the key gives
     * false.
     */
    private val showDownloadInvoice: Boolean get() = requireArguments().getBoolean("showDownloadInvoice")


    companion object {
        const val DEFAULT_INDEX = 0
    }

    var onSelected: (String) -> Unit = {}
    var binding: NeedHelpBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.bottom_sheet_need_help_layout, container, false)
        // Bind each child view; a missing one fails with its resource name
        var id = R.id.iv_close
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's ID for the error below. For example, if tv_feedback is absent, the exception
        // names tv_feedback, not iv_close.
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
        if (ivClose != null) {
            id = R.id.tv_download_invoice
            val tvDownloadInvoice = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
            if (tvDownloadInvoice != null) {
                id = R.id.tv_feedback
                val tvFeedback = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                if (tvFeedback != null) {
                    id = R.id.tv_need_help
                    val tvNeedHelp = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                    if (tvNeedHelp != null) {
                        // The cast assumes the layout's root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        val layout = rootView as ConstraintLayout
                        binding = NeedHelpBinding(layout, ivClose, tvDownloadInvoice, tvFeedback, tvNeedHelp)
                        return layout
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the true case changes visibility, showing the invoice row and hiding need-help.
        // When the flag is false, both rows keep whatever visibility the layout gives them.
        if (showDownloadInvoice) {
            binding!!.tvDownloadInvoice.show()
            binding!!.tvNeedHelp.hide()
        }

        // Every listener gets this sheet and the same constant 5, and what the constant selects is
        // decided inside each listener class.
        binding!!.tvNeedHelp.setOnClickListener(
            ButtonClickListener(
                this,
                5
            )
        )

        binding!!.tvFeedback.setOnClickListener(
            ActionClickListener2(
                this,
                5
            )
        )

        binding!!.tvDownloadInvoice.setOnClickListener(
            ActivityClickHandler(
                this,
                5
            )
        )

        binding!!.ivClose.setOnClickListener(
            MultiClickListener(
                this,
                5
            )
        )
    }
}
