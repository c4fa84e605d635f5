/*
 * Holds one refund row card with its order amount, order id, refund message and refund status
 * texts. They are set only through the constructor, and getRoot returns the card.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of row_refund_item, found by the screen that inflates it.
 */
public final class RowRefundItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvRefundMsg;

  @NonNull
  public final TextView tvRefundStatus;

  /**
   * The four texts share TextView, so the arguments must come in the order amount, id, message,
   * status, or values land in the wrong fields.
   */
  public RowRefundItemBinding(@NonNull CardView rootView, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderId, @NonNull TextView tvRefundMsg,
      @NonNull TextView tvRefundStatus) {
    this.rootView = rootView;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderId = tvOrderId;
    this.tvRefundMsg = tvRefundMsg;
    this.tvRefundStatus = tvRefundStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
