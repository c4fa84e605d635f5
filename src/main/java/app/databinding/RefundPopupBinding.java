/*
 * Holds the three views of the refund popup: the ConstraintLayout root, an ImageView for closing
 * and a status text. The class has no inflate or bind method, so every reference comes in through
 * the constructor.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_refund_popup, found by the screen that inflates it.
 */
public final class RefundPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvRefundStatus;

  /**
   * Stores the references as given and checks nothing, so the caller must have found each view
   * already.
   */
  public RefundPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView tvRefundStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRefundStatus = tvRefundStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
