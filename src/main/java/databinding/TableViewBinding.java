/*
 * Holds a MaterialCardView root and four AppCompatTextViews for the date, the units and two other
 * values. There is no inflate or bind, so the caller finds the views and passes them in. The
 * binding stores them and returns the card from getRoot.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of fragment_report_trends, found by the screen that inflates it.
 */
public final class TableViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView tvBriValue;

  @NonNull
  public final AppCompatTextView tvDateValue;

  @NonNull
  public final AppCompatTextView tvOvValue;

  @NonNull
  public final AppCompatTextView tvUnitsValue;

  /**
   * Arguments are stored in the order given, so passing two text views in swapped positions swaps
   * the fields they land in.
   */
  public TableViewBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView tvBriValue,
      @NonNull AppCompatTextView tvDateValue, @NonNull AppCompatTextView tvOvValue,
      @NonNull AppCompatTextView tvUnitsValue) {
    this.rootView = rootView;
    this.tvBriValue = tvBriValue;
    this.tvDateValue = tvDateValue;
    this.tvOvValue = tvOvValue;
    this.tvUnitsValue = tvUnitsValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
