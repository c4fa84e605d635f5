/*
 * Pairs an AppCompatTextView root with a second AppCompatTextView and an int variant. The caller
 * supplies all three, since there is no inflate or bind. getRoot returns the first text view.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_my_orders_menu_layout, found by the screen that inflates it.
 */
public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView secondText;

  public final int variant;

  public TextPairBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView secondText,
      int variant) {
    this.rootView = rootView;
    this.secondText = secondText;
    this.variant = variant;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }
}
