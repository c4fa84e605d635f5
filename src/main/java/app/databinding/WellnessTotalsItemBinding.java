/*
 * Holds one totals row: a CardView root with a label text and a value text. The constructor sets
 * them once from views the caller found, and getRoot returns the card itself.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of row_total_wellness_item, found by the screen that inflates it.
 */
public final class WellnessTotalsItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView tvLabelName;

  @NonNull
  public final AppCompatTextView tvValue;

  public WellnessTotalsItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvLabelName, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.tvLabelName = tvLabelName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
