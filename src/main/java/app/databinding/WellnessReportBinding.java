/*
 * Holds the dialog's scrolling root, close icon and report text, all final and set once by the
 * constructor from views the caller has already found. getRoot returns the NestedScrollView.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_wellness_report, found by the screen that inflates it.
 */
public final class WellnessReportBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvWellnessReport;

  public WellnessReportBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView tvWellnessReport) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvWellnessReport = tvWellnessReport;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
