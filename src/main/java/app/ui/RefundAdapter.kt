/*
 * Shows refund rows in a paginated list. createItemViewHolder inflates row_refund_item, checks
 * that every expected child view exists, and wraps the root and four text views in a
 * RowRefundItemBinding. bindItem fills each row from the RefundItem at its position, and the
 * status code picks the label text, its colour and whether the refund message is shown. addFooter
 * appends an empty RefundItem as the footer element that PaginatedAdapter recognises through
 * hasFooter. It sends no change notification itself.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.RowRefundItemBinding
import app.helpers.hide
import app.helpers.showView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.payment.refund.RefundItem

class RefundAdapter : PaginatedAdapter<RefundItem>() {

  /**
   * Keeps the binding so bindItem can reach views without looking them up again.
   */
  inner class RefundViewHolder(val binding: RowRefundItemBinding) :
    RecyclerView.ViewHolder(binding.root)

  override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_refund_item, parent, false)
    // Every required child must be present; otherwise the id of the first missing one is reported
    var missingId = R.id.btnOrderCancel
    if (ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnOrderCancel) != null) {
      missingId = R.id.btnTrackNow
      if (ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnTrackNow) != null) {
        missingId = R.id.imageView8
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView8) != null) {
          missingId = R.id.openOrderView
          if (ViewBindings.findChildViewById<Group>(view, R.id.openOrderView) != null) {
            missingId = R.id.tvHelp
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvHelp) != null) {
              missingId = R.id.tvOrderAmount
              // Only this view, tvOrderId, tvRefundMsg, tvRefundStatus and the root go into the
              // binding. The other lookups only confirm the view is present.
              val tvOrderAmount = ViewBindings.findChildViewById<TextView>(view, R.id.tvOrderAmount)
              if (tvOrderAmount != null) {
                missingId = R.id.tvOrderId
                val tvOrderId = ViewBindings.findChildViewById<TextView>(view, R.id.tvOrderId)
                if (tvOrderId != null) {
                  missingId = R.id.tvOrderLabel
                  if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvOrderLabel) != null) {
                    missingId = R.id.tvRefundMsg
                    val tvRefundMsg = ViewBindings.findChildViewById<TextView>(view, R.id.tvRefundMsg)
                    if (tvRefundMsg != null) {
                      missingId = R.id.tvRefundStatus
                      val tvRefundStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvRefundStatus)
                      if (tvRefundStatus != null) {
                        missingId = R.id.tvRefundStatusLabel
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvRefundStatusLabel) != null) {
                          missingId = R.id.tvTestCount
                          if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTestCount) != null) {
                            missingId = R.id.tvTestNames
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTestNames) != null) {
                              missingId = R.id.tvTime
                              if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTime) != null) {
                                // The layout root must be a CardView, otherwise this cast throws
                                // ClassCastException.
                                val binding = RowRefundItemBinding(
                                  view as CardView,
                                  tvOrderAmount,
                                  tvOrderId,
                                  tvRefundMsg,
                                  tvRefundStatus
                                )
                                return RefundViewHolder(binding)
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    /**
     * Reached only after a lookup returned null. getResourceName turns the numeric id into its
     * resource name for the message.
     */
    throw NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }

  override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is RefundViewHolder) {
      getItem(position)?.let {
        holder.binding.tvOrderId.text = it.orderId
        // refundAmount is formatted into the amount string resource.
        holder.binding.tvOrderAmount.text = holder.binding.root.context.getString(R.string.amount, it.refundAmount)
        // Status 1 is in progress, shown in yellow with the refund message visible. Status 2 is
        // completed in green. Any other value, for example 0, shows not processed in colorMojo.
        when (it.refundStatus) {
          1 -> {
            holder.binding.tvRefundStatus?.let { textView ->
              textView.text = textView.context.getString(R.string.in_progress)
              textView.setTextColor(
                ContextCompat.getColor(
                  textView.context,
                  R.color.lightening_yellow
                )
              )
            }
            // Holders are recycled, so the other branches hide the message explicitly. Without
            // that, a reused in-progress row would keep showing it.
            holder.binding.tvRefundMsg?.showView()
          }
          2 -> {
            holder.binding.tvRefundStatus?.let { textView ->
              textView.text = textView.context.getString(R.string.completed)
              textView.setTextColor(
                ContextCompat.getColor(
                  textView.context,
                  R.color.colorAlgaeGreen
                )
              )
            }
            holder.binding.tvRefundMsg?.hide()
          }
          else -> {
            holder.binding.tvRefundStatus?.let { textView ->
              textView.text = textView.context.getString(R.string.not_processed)
              textView.setTextColor(
                ContextCompat.getColor(
                  textView.context,
                  R.color.colorMojo
                )
              )
            }
            holder.binding.tvRefundMsg?.hide()
          }
        }
      }
    }
  }

  fun addFooter() {
    // The flag is set before the element is appended, so getItemViewType classifies that new last
    // element as the footer.
    hasFooter = true
    // This empty item only fills the footer slot. Its view type is footer, so bindItem is never
    // called for it.
    items.add(RefundItem())
  }
}
