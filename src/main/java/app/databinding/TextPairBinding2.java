/*
 * Wraps a root text view and a second text view, tagged with a variant number the caller chooses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
  // Which layout this binding was built for; both variants share the same shape.
  public final int variant;

  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  /**
   * variant is taken as given with no range check; any int is accepted.
   */
  public TextPairBinding2(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public AppCompatTextView rootText() {
    // Both cases return rootView, so rootText and getRoot give the same view for every variant.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootText();
      default:
        return rootText();
    }
  }
}
