/*
 * Inflates the patient reports layout and finds its five child views by id, keeping them as final
 * fields. inflate builds the view tree and passes its root to bind. bind looks up each view in a
 * fixed order and builds the binding only after all five are found. getRoot then returns that root
 * so the caller can attach it or set it as content.
 */
package databinding;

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

import com.google.android.material.tabs.TabLayout;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_patient_reports.
 */
public final class ActivityPatientReportsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLinkReport;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final RecyclerView itemsList;

  public ActivityPatientReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TabLayout tabLayout,
      @NonNull TextView tvLinkReport, @NonNull TextView tvPatientName,
      @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvLinkReport = tvLinkReport;
    this.tvPatientName = tvPatientName;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the inflater build layout params from parent but return the
   * inflated root itself rather than parent, so bind always receives this layout's root. addView
   * then attaches it only when asked, which needs a non-null parent.
   */
  @NonNull
  public static ActivityPatientReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_patient_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityPatientReportsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and break leaves this block, id
    // still holds that view's id. For example, if tabLayout and itemsList are both absent, the
    // message names tabLayout, because the lookups stop at the first null.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tvLinkReport;
      TextView tvLinkReport = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkReport == null) {
        break missingId;
      }
      id = R.id.tvPatientName;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }
      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityPatientReportsBinding((ConstraintLayout) rootView, ivClose, tabLayout,
        tvLinkReport, tvPatientName, itemsList);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
