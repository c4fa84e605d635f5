/*
 * Wraps one report panel: a name text, a count text, an expand image and a RecyclerView for the
 * panel's analytes. inflate builds the layout and hands its root to bind, which looks each view up
 * by id in a fixed order and then calls the constructor. A missing view stops the lookups at that
 * point and becomes a NullPointerException naming it. The root is cast to ConstraintLayout, so a
 * root of another type fails with ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for report_panel.
 */
public final class ReportPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RecyclerView rvReportPanelAnalytes;

  @NonNull
  public final TextView tvPanelCount;

  @NonNull
  public final TextView tvPanelName;

  /**
   * Stores the views as given. bind calls it once all four lookups succeed, and a caller that
   * already holds the views can call it too.
   */
  public ReportPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView rvReportPanelAnalytes,
      @NonNull TextView tvPanelCount, @NonNull TextView tvPanelName) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.rvReportPanelAnalytes = rvReportPanelAnalytes;
    this.tvPanelCount = tvPanelCount;
    this.tvPanelName = tvPanelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is built outside any container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here and handled by the addView below, so bind receives the panel
    // root itself.
    View root = inflater.inflate(R.layout.report_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ReportPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivExpand, rvReportPanelAnalytes, tvPanelCount, tvPanelName. If only tvPanelCount
    // is absent, the first two succeed, id becomes tvPanelCount's id, and the break carries that
    // id to the error below.
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }
      id = R.id.rvReportPanelAnalytes;
      RecyclerView rvReportPanelAnalytes = ViewBindings.findChildViewById(rootView, id);
      if (rvReportPanelAnalytes == null) {
        break missingId;
      }
      id = R.id.tvPanelCount;
      TextView tvPanelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelCount == null) {
        break missingId;
      }
      id = R.id.tvPanelName;
      TextView tvPanelName = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelName == null) {
        break missingId;
      }
      return new ReportPanelBinding((ConstraintLayout) rootView, ivExpand, rvReportPanelAnalytes,
        tvPanelCount, tvPanelName);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
