/*
 * Holds the views of a shared-reports screen: the ConstraintLayout root, the btnRemindConsent
 * AppCompatButton, the rvSharedReport RecyclerView and noReportsLayout, a second ConstraintLayout.
 * The constructor keeps the references it is handed without any lookup.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_my_shared_reports, found by the screen that inflates it.
 */
public final class FragmentSharedReportsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRemindConsent;

  @NonNull
  public final ConstraintLayout noReportsLayout;

  @NonNull
  public final RecyclerView rvSharedReport;

  /**
   * rootView and noReportsLayout share the type ConstraintLayout, so passing them in the wrong
   * order compiles but makes getRoot return the other layout.
   */
  public FragmentSharedReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRemindConsent, @NonNull ConstraintLayout noReportsLayout,
      @NonNull RecyclerView rvSharedReport) {
    this.rootView = rootView;
    this.btnRemindConsent = btnRemindConsent;
    this.noReportsLayout = noReportsLayout;
    this.rvSharedReport = rvSharedReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
