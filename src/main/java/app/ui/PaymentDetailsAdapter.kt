/*
 * Shows a list of payment lines, each with an optional icon, a type label and an amount.
 * onCreateViewHolder inflates the row layout and looks up its three child views by id. It builds a
 * PaymentDetailsBinding that the holder keeps, so onBindViewHolder only copies fields into those
 * views.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PaymentDetailsBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.PaymentDetails

class PaymentDetailsAdapter : RecyclerView.Adapter<PaymentDetailsAdapter.PaymentDetailsViewHolder>() {

    /**
     * Must be set before the RecyclerView lays out, since getItemCount reads it and an unset
     * lateinit throws.
     */
    lateinit var paymentDetailsList: ArrayList<PaymentDetails>

    override fun getItemCount(): Int = paymentDetailsList.size

    override fun onBindViewHolder(holder: PaymentDetailsViewHolder, position: Int) {
        // Indexes by bindingAdapterPosition rather than position, and skips binding when the
        // holder has no adapter position.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val paymentDetails = paymentDetailsList[holder.bindingAdapterPosition]

        // The icon is set when non-null and cleared otherwise, so a row without one shows no
        // image.
        paymentDetails.paymentTypeIcon?.let { resId ->
            (holder.binding.ivPaymentIcon as AppCompatImageView).setImageResource(resId)
        } ?: (holder.binding.ivPaymentIcon as AppCompatImageView).setImageDrawable(null)

        (holder.binding.tvPaymentType as AppCompatTextView).text = paymentDetails.paymentType
        (holder.binding.tvPaymentAmount as AppCompatTextView).text = "${paymentDetails.paymentAmount}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentDetailsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_booking_confirmed_payment_details, parent, false)
        // Tracks which child view is missing, for the error message
        var missingId = R.id.ivPaymentIcon
        // Views are checked in the order icon, amount, type, and missingId names the first one not
        // found: an icon that is present with the amount absent reports tvPaymentAmount.
        val ivPaymentIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPaymentIcon)
        if (ivPaymentIcon != null) {
            missingId = R.id.tvPaymentAmount
            val tvPaymentAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPaymentAmount)
            if (tvPaymentAmount != null) {
                missingId = R.id.tvPaymentType
                val tvPaymentType = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPaymentType)
                if (tvPaymentType != null) {
                    val binding = PaymentDetailsBinding(view as ConstraintLayout, ivPaymentIcon, tvPaymentAmount, tvPaymentType, 1)
                    return PaymentDetailsViewHolder(binding)
                }
            }
        }
        // Reaching here means a required view is absent from the layout, so creation fails with
        // that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class PaymentDetailsViewHolder(val binding: PaymentDetailsBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
}
