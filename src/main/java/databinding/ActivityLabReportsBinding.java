/*
 * Ties activity_lab_reports to typed fields: the report list, the included toolbar container as a
 * nested ToolbarBinding, and the no-reports text. bind looks them up in that order and throws
 * naming the first missing id; otherwise it wraps the ConstraintLayout root with them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_lab_reports.
 */
public final class ActivityLabReportsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvlabReportList;

  /**
   * A binding of the included layout, so its own views sit one level down.
   */
  @NonNull
  public final ToolbarBinding toolbarCont;

  @NonNull
  public final TextView tvNoReports;

  /**
   * Keeps the views as passed; no checks run here.
   */
  public ActivityLabReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvlabReportList, @NonNull ToolbarBinding toolbarCont,
      @NonNull TextView tvNoReports) {
    this.rootView = rootView;
    this.rvlabReportList = rvlabReportList;
    this.toolbarCont = toolbarCont;
    this.tvNoReports = tvNoReports;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned, then added to parent only when
    // asked.
    View root = inflater.inflate(R.layout.activity_lab_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityLabReportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvlabReportList;
      RecyclerView rvlabReportList = ViewBindings.findChildViewById(rootView, id);
      if (rvlabReportList == null) {
        break missingId;
      }
      id = R.id.toolbarCont;
      // The include is null-checked as a plain View before ToolbarBinding.bind builds its inner
      // binding.
      View toolbarContView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContView == null) {
        break missingId;
      }
      ToolbarBinding toolbarCont = ToolbarBinding.bind(toolbarContView);
      id = R.id.tvNoReports;
      TextView tvNoReports = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReports == null) {
        break missingId;
      }
      // Reached once all three are found; the cast needs a ConstraintLayout root.
      return new ActivityLabReportsBinding((ConstraintLayout) rootView, rvlabReportList,
        toolbarCont, tvNoReports);
    }
    // Runs only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
