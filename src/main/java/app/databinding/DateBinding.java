package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_lab_report_trends, found by the screen that inflates it.
 */
public final class DateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChartDateFilterBinding dateView;

  @NonNull
  public final ImageAndTextBinding lytNoReports;

  @NonNull
  public final RecyclerView rvReportNumbers;

  /**
   * The same view as dateView, under the name its listeners use.
   */
  @NonNull
  public final ChartDateFilterBinding dateRange;

  /**
   * The same view as dateView, under the name its listeners use.
   */
  @NonNull
  public final ChartDateFilterBinding filterBinding;

  public DateBinding(@NonNull ConstraintLayout rootView, @NonNull ChartDateFilterBinding dateView,
      @NonNull ImageAndTextBinding lytNoReports, @NonNull RecyclerView rvReportNumbers) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.lytNoReports = lytNoReports;
    this.rvReportNumbers = rvReportNumbers;
    this.dateRange = dateView;
    this.filterBinding = dateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
