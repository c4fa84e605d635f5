/*
 * Holds the root of one trend group item with its parameter name and parameter count texts. The
 * constructor is the only way to set them, and nothing is looked up here.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_report_trend_group, found by the screen that inflates it.
 */
public final class ReportTrendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView paramCount;

  @NonNull
  public final AppCompatTextView paramName;

  /**
   * Stores all three views unchanged; the two texts share a type, so swapping name and count still
   * compiles.
   */
  public ReportTrendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView paramCount, @NonNull AppCompatTextView paramName) {
    this.rootView = rootView;
    this.paramCount = paramCount;
    this.paramName = paramName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
