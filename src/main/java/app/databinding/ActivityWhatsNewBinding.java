/*
 * Turns the activity_whats_new layout into typed references to its root ConstraintLayout and two
 * TextViews. inflate builds the tree and passes it to bind, which finds each required child by id
 * and hands the results to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_whats_new.
 */
public final class ActivityWhatsNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvWalkthrouth;

  public ActivityWhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHome,
      @NonNull TextView tvWalkthrouth) {
    this.rootView = rootView;
    this.tvHome = tvHome;
    this.tvWalkthrouth = tvWalkthrouth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is forced false so the inflater only uses parent for layout params, and the optional
    // attach follows. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if tvHome exists but tvWalkthrouth does not, the block
    // exits with id equal to R.id.tvWalkthrouth and the message names that id.
    missingId: {
      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }
      id = R.id.tvWalkthrouth;
      TextView tvWalkthrouth = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkthrouth == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWhatsNewBinding((ConstraintLayout) rootView, tvHome, tvWalkthrouth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
