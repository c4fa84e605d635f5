/*
 * Shows a bottom-sheet popup about an order cancellation refund. `onCreateView` binds the required
 * views or throws. `onViewCreated` picks one of two messages from the `orderRefundAmount` float
 * argument and makes the close icon a click target.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.listeners2.NavigationClickListener as PopupClickListener
import app.databinding.RefundPopupBinding
import zalberen.com.zalberen.R

class RefundPopupFragment : BaseBottomSheetDialog() {

    var binding: RefundPopupBinding? = null
    var onDismissAction: () -> Unit = { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_refund_popup, container, false)
        // Bind the layout's views; a missing one is reported by its resource name
        var missingId = R.id.ivClose
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClose)
        if (ivClose != null) {
            missingId = R.id.ivMoneyAddedSuccess
            // This image and the `textView2` view are only checked for presence; neither is kept
            // in the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivMoneyAddedSuccess) != null) {
                missingId = R.id.textView2
                if (ViewBindings.findChildViewById<TextView>(view, R.id.textView2) != null) {
                    missingId = R.id.tvRefundStatus
                    val tvRefundStatus = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRefundStatus)
                    if (tvRefundStatus != null) {
                        // The layout's root must be a `ConstraintLayout`, or this cast throws.
                        val root = view as ConstraintLayout
                        binding = RefundPopupBinding(root, ivClose, tvRefundStatus)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no arguments bundle was set. `getFloat` returns 0f when the key is absent.
        val orderRefundAmount = arguments?.getFloat("orderRefundAmount")
        // A missing or non-positive amount takes the generic message. For example, 150.5f fills
        // the amount into the refund message, while 0f or no argument shows
        // `any_refund_will_credit`.
        if ((orderRefundAmount ?: 0f) > 0f) {
            binding!!.tvRefundStatus?.text = getString(R.string.order_cancel_refund_msg, orderRefundAmount)
        } else {
            binding!!.tvRefundStatus?.text = getString(R.string.any_refund_will_credit)
        }
        binding!!.ivClose?.setOnClickListener(PopupClickListener(this, 2))
    }
}
