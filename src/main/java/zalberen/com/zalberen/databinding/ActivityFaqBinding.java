/*
 * Binds the FAQ layout: an included toolbar, wrapped in its own ToolbarBinding, and two text
 * views. inflate builds the tree and hands it to bind, which checks each id in turn and returns a
 * binding only if all are found.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.ToolbarBinding;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_faq.
 */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding lytToolbar;

  @NonNull
  public final TextView tvFaq1;

  @NonNull
  public final TextView tvFaq2;

  public ActivityFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding lytToolbar,
      @NonNull TextView tvFaq1, @NonNull TextView tvFaq2) {
    this.rootView = rootView;
    this.lytToolbar = lytToolbar;
    this.tvFaq1 = tvFaq1;
    this.tvFaq2 = tvFaq2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent stays false here; the parent, if any, only shapes layout params until the
    // addView below.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytToolbar;
      // The include's root is looked up as a plain View, because its contents are bound separately
      // on the next step.
      View lytToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (lytToolbarView == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates as is, before tvFaq1 is even looked up.
      ToolbarBinding lytToolbar = ToolbarBinding.bind(lytToolbarView);
      id = R.id.tvFaq1;
      TextView tvFaq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq1 == null) {
        break missingId;
      }
      id = R.id.tvFaq2;
      TextView tvFaq2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq2 == null) {
        break missingId;
      }
      return new ActivityFaqBinding((ConstraintLayout) rootView, lytToolbar, tvFaq1, tvFaq2);
    }
    // id is whichever lookup broke out; for example, a missing tvFaq2 yields a message ending in
    // id/tvFaq2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
