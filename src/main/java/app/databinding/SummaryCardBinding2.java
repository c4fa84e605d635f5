package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a CardView.
 */
public final class SummaryCardBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView line1View;

  @NonNull
  public final TextView line2View;

  @NonNull
  public final TextView line3View;

  @NonNull
  public final TextView line4View;

  /**
   * Seven TextView arguments follow one another, so any swap compiles but shows values in the
   * wrong view.
   */
  public SummaryCardBinding2(@NonNull final CardView rootView, @NonNull final Button actionButton,
      @NonNull final TextView titleView, @NonNull final TextView valueView,
      @NonNull final TextView subtitleView, @NonNull final TextView line1View,
      @NonNull final TextView line2View, @NonNull final TextView line3View,
      @NonNull final TextView line4View) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.valueView = valueView;
    this.subtitleView = subtitleView;
    this.line1View = line1View;
    this.line2View = line2View;
    this.line3View = line3View;
    this.line4View = line4View;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
