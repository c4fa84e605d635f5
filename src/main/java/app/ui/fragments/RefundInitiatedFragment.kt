/*
 * Shows a bottom sheet that reports a cash refund amount and offers a button that completes the
 * order. getInstance puts the amount in the arguments bundle and keeps the callback in a field.
 * onCreateView builds the binding by hand from the inflated layout. onViewCreated then reads the
 * amount, formats it into the text and wires the button to the callback followed by dismissal.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.RefundInitiatedBinding
import kotlin.math.abs
import zalberen.com.zalberen.R

class RefundInitiatedFragment : BaseBottomSheetDialog() {
    private var binding: RefundInitiatedBinding? = null
    var onCompleteOrder: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_refund_initiated, container, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.btnCompleteOrder
        val completeOrderButton =
            ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnCompleteOrder)
        // missingId is moved on before each lookup, so when any check fails it still names the
        // view that was not found. The image and tvRefundInitiate views are only checked for
        // presence and are not kept in the binding.
        if (completeOrderButton != null) {
            missingId = R.id.ivRefundDone
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivRefundDone) != null) {
                missingId = R.id.tvAmountToRefund
                val amountToRefundView =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tvAmountToRefund)
                if (amountToRefundView != null) {
                    missingId = R.id.tvRefundInitiate
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvRefundInitiate) != null) {
                        val layout = view as ConstraintLayout
                        binding = RefundInitiatedBinding(layout, completeOrderButton, amountToRefundView)
                        return layout
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key both yield 0f.
        val refundAmount = arguments?.getFloat("orderRefundAmount") ?: 0f

        // abs drops the sign, so an amount stored as -250.5 is shown as 250.5.
        binding!!.amountToRefundView.text = getString(
            R.string.amount_to_be_refunded_in_cash_is_rs,
            abs(refundAmount)
        )

        // The callback runs before the sheet is dismissed.
        binding!!.completeOrderButton.setOnClickListener {
            onCompleteOrder()
            dismiss()
        }
    }

    companion object {
        fun getInstance(refundAmount: Float, onCompleteOrder: (() -> Unit)? = null) =
            RefundInitiatedFragment().apply {
                arguments = bundleOf("orderRefundAmount" to refundAmount)
                // A null callback leaves the default no-op in place.
                onCompleteOrder?.let { this.onCompleteOrder = onCompleteOrder }
            }
    }
}
