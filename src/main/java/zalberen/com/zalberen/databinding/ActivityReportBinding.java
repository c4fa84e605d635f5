/*
 * Binds the report screen, whose three children are included layouts turned into nested bindings:
 * the action bar, the report table and the toolbar. bind finds each include's root by id and
 * passes it to that layout's own bind, in that order. subtitleView is set to the same
 * ReportTableBinding as tableView rather than coming from a second lookup.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.ReportTableBinding;
import databinding.ToolbarBinding;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_report.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by LayoutReportActionBinding.bind, which casts the include's root to ConstraintLayout
   * and needs a contentView inside it.
   */
  @NonNull
  public final LayoutReportActionBinding include;

  @NonNull
  public final ReportTableBinding tableView;

  @NonNull
  public final ToolbarBinding toolbarCont;

  /**
   * The same view as tableView, under the name its listeners use.
   */
  @NonNull
  public final ReportTableBinding subtitleView;

  public ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReportActionBinding include, @NonNull ReportTableBinding tableView,
      @NonNull ToolbarBinding toolbarCont) {
    this.rootView = rootView;
    this.include = include;
    this.tableView = tableView;
    this.toolbarCont = toolbarCont;
    // Both final fields are assigned the same object, so they can never refer to different
    // bindings.
    this.subtitleView = tableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; attaching happens only through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there with its own missing id, not through
      // the missingId block here.
      LayoutReportActionBinding include = LayoutReportActionBinding.bind(includeView);
      id = R.id.tableView;
      View tableViewView = ViewBindings.findChildViewById(rootView, id);
      if (tableViewView == null) {
        break missingId;
      }
      ReportTableBinding tableView = ReportTableBinding.bind(tableViewView);
      id = R.id.toolbarCont;
      View toolbarContView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContView == null) {
        break missingId;
      }
      ToolbarBinding toolbarCont = ToolbarBinding.bind(toolbarContView);
      return new ActivityReportBinding((ConstraintLayout) rootView, include, tableView,
        toolbarCont);
    }
    // Names the last id tried; for example, id/toolbarCont when only the toolbar include is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
