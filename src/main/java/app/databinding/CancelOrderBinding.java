/*
 * Holds typed references to a ConstraintLayout root, a close icon, a message text and two
 * AppCompatTextViews used as no and yes buttons. It performs no lookup, so the views must be found
 * before construction.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_cancel_order_bottom_fragment, found by the screen that inflates it.
 */
public final class CancelOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final AppCompatTextView noButton;

  @NonNull
  public final AppCompatTextView yesButton;

  public CancelOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull AppCompatTextView messageView, @NonNull AppCompatTextView noButton,
      @NonNull AppCompatTextView yesButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.messageView = messageView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
