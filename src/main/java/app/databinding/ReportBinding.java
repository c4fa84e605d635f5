/*
 * Wraps the advanced report summary layout. inflate builds the views, and bind finds the
 * RecyclerView of results and the no-reports container under the root. The binding then holds
 * both, with the container wrapped in an ImageAndTextBinding by calling its bind. The root must be
 * a ConstraintLayout because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for fragment_report_summary_adavanced.
 */
public final class ReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSummaryAdvanced;

  @NonNull
  public final ImageAndTextBinding lytNoReports;

  public ReportBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSummaryAdvanced,
      @NonNull ImageAndTextBinding lytNoReports) {
    this.rootView = rootView;
    this.rvSummaryAdvanced = rvSummaryAdvanced;
    this.lytNoReports = lytNoReports;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still returns the layout's root. Adding it afterwards, when
    // asked, keeps that root as the value bind receives.
    View root = inflater.inflate(R.layout.fragment_report_summary_adavanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to that view's id. rvSummaryAdvanced is
    // checked before lytNoReports, so if both are absent the error names rvSummaryAdvanced.
    missingId: {
      id = R.id.rvSummaryAdvanced;
      RecyclerView rvSummaryAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (rvSummaryAdvanced == null) {
        break missingId;
      }
      id = R.id.lytNoReports;
      View lytNoReportsView = ViewBindings.findChildViewById(rootView, id);
      if (lytNoReportsView == null) {
        break missingId;
      }
      // Made only after the container lookup succeeds, with that container view as the nested
      // binding's root.
      ImageAndTextBinding lytNoReports = ImageAndTextBinding.bind(lytNoReportsView);
      return new ReportBinding((ConstraintLayout) rootView, rvSummaryAdvanced, lytNoReports);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
