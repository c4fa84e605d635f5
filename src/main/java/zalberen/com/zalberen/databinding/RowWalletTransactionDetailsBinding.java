/*
 * Binds one wallet transaction row: five text views for balance, credit type, amount, date and
 * order id. bind looks them up in that order and constructs the binding only once all five are
 * found, so every field is non-null afterwards. Each inflate method goes through bind, so an
 * inflated row is always checked before use.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_wallet_transaction_details.
 */
public final class RowWalletTransactionDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClosingBalance;

  @NonNull
  public final TextView tvCreditType;

  @NonNull
  public final TextView tvCreditedAmount;

  @NonNull
  public final TextView tvCreditedDate;

  @NonNull
  public final TextView tvOrderId;

  /**
   * Does no lookups or checks of its own; it only stores the views it is given.
   */
  public RowWalletTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClosingBalance, @NonNull TextView tvCreditType,
      @NonNull TextView tvCreditedAmount, @NonNull TextView tvCreditedDate,
      @NonNull TextView tvOrderId) {
    this.rootView = rootView;
    this.tvClosingBalance = tvClosingBalance;
    this.tvCreditType = tvCreditType;
    this.tvCreditedAmount = tvCreditedAmount;
    this.tvCreditedDate = tvCreditedDate;
    this.tvOrderId = tvOrderId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWalletTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWalletTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is kept false in this call; with true, the row is added below through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_wallet_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static RowWalletTransactionDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break leaves the missing view's id for the
    // message.
    int id;
    missingId: {
      id = R.id.tvClosingBalance;
      TextView tvClosingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingBalance == null) {
        break missingId;
      }
      id = R.id.tvCreditType;
      TextView tvCreditType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditType == null) {
        break missingId;
      }
      id = R.id.tvCreditedAmount;
      TextView tvCreditedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditedAmount == null) {
        break missingId;
      }
      id = R.id.tvCreditedDate;
      TextView tvCreditedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditedDate == null) {
        break missingId;
      }
      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }
      // Needs a ConstraintLayout root; another root type throws ClassCastException.
      return new RowWalletTransactionDetailsBinding((ConstraintLayout) rootView, tvClosingBalance,
        tvCreditType, tvCreditedAmount, tvCreditedDate, tvOrderId);
    }
    // For example, if tvCreditedDate and tvOrderId are both absent, the date is checked first, so
    // the message ends in id/tvCreditedDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
