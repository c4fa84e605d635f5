/*
 * Holds the four views of the their-reports screen as final fields that the constructor sets once,
 * and getRoot hands back the outer ConstraintLayout. There is no inflate or bind method, so the
 * caller must find each view itself and pass every one of them non-null.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_their_reports, found by the screen that inflates it.
 */
public final class TheirReportsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRemindConsent;

  @NonNull
  public final ConstraintLayout noReportsLayout;

  @NonNull
  public final RecyclerView rvTheirReport;

  public TheirReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRemindConsent, @NonNull ConstraintLayout noReportsLayout,
      @NonNull RecyclerView rvTheirReport) {
    this.rootView = rootView;
    this.btnRemindConsent = btnRemindConsent;
    this.noReportsLayout = noReportsLayout;
    this.rvTheirReport = rvTheirReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same rootView object that was passed to the constructor.
    return rootView;
  }
}
