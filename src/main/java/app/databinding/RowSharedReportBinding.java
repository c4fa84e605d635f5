/*
 * Binds the row_shared_report layout: a LinearLayout root holding two TextViews and a
 * SwitchCompat. inflate creates the row and passes its root to bind, which looks up the three ids
 * in order and builds the binding only when all are present, otherwise throwing with the missing
 * id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_shared_report.
 */
public final class RowSharedReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLabNumber;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final SwitchCompat switchOpen;

  /**
   * Stores the views unchecked; instances built outside bind carry no guarantee that the views
   * share this root.
   */
  public RowSharedReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabNumber, @NonNull TextView tvReportDate, @NonNull SwitchCompat switchOpen) {
    this.rootView = rootView;
    this.tvLabNumber = tvLabNumber;
    this.tvReportDate = tvReportDate;
    this.switchOpen = switchOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSharedReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the row root is returned; a parent given here only lends
    // layout params.
    View root = inflater.inflate(R.layout.row_shared_report, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSharedReportBinding bind(@NonNull View rootView) {
    // Last id tried, read by the failure path after the labeled block.
    int id;
    missingId: {
      // Order sets which id is reported: with tvReportLabNumber present and tvReportDate absent,
      // the message names tvReportDate and switchReportOpen is never checked.
      id = R.id.tvReportLabNumber;
      TextView tvLabNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabNumber == null) {
        break missingId;
      }
      id = R.id.tvReportDate;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }
      id = R.id.switchReportOpen;
      SwitchCompat switchOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchOpen == null) {
        break missingId;
      }
      // Cast requires the layout root to be a LinearLayout.
      return new RowSharedReportBinding((LinearLayout) rootView, tvLabNumber, tvReportDate, switchOpen);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
