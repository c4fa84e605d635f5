/*
 * Holds the views of a refund-initiated screen: the root ConstraintLayout, a complete-order button
 * and a text view for the refund amount, set once in the constructor.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_refund_initiated, found by the screen that inflates it.
 */
public final class RefundInitiatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton completeOrderButton;

  @NonNull
  public final TextView amountToRefundView;

  /**
   * Only assigns the three views passed in; nothing is looked up, and getRoot returns rootView.
   */
  public RefundInitiatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton completeOrderButton, @NonNull TextView amountToRefundView) {
    this.rootView = rootView;
    this.completeOrderButton = completeOrderButton;
    this.amountToRefundView = amountToRefundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
