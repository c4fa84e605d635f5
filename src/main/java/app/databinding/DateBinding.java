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

  public DateBinding(@NonNull ConstraintLayout rootView, @NonNull ChartDateFilterBinding dateView,
      @NonNull ImageAndTextBinding lytNoReports, @NonNull RecyclerView rvReportNumbers) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.lytNoReports = lytNoReports;
    this.rvReportNumbers = rvReportNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
