/*
 * Groups the link-report screen's views into one object with a ConstraintLayout root.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.ToolbarBinding2;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of activity_link_report, found by the screen that inflates it.
 */
public final class ActivityLinkReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLinkReport;

  @NonNull
  public final TextInputEditText edtLabVisitId;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final ToolbarBinding2 toolbarLayout;

  /**
   * Unlike the other bindings here there is no inflate or bind, so each view, the toolbar binding
   * included, must be built elsewhere and passed in; the constructor stores them unchecked.
   */
  public ActivityLinkReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLinkReport, @NonNull TextInputEditText edtLabVisitId,
      @NonNull TextInputEditText edtLastName, @NonNull ToolbarBinding2 toolbarLayout) {
    this.rootView = rootView;
    this.btnLinkReport = btnLinkReport;
    this.edtLabVisitId = edtLabVisitId;
    this.edtLastName = edtLastName;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as passed to the constructor.
    return rootView;
  }
}
