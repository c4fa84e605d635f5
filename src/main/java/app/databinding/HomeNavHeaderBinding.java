/*
 * Holds direct references to the LinearLayout root of home_nav_header and three of its child
 * views. Either inflate overload builds the layout and hands its root to bind. bind looks up each
 * child by id in a fixed order and builds the holder only when all three are found. The first
 * absent id ends the lookup, and its resource name is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for home_nav_header.
 */
public final class HomeNavHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView profileButton;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView featureText;

  public HomeNavHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView profileButton, @NonNull TextView labelView, @NonNull TextView featureText) {
    this.rootView = rootView;
    this.profileButton = profileButton;
    this.labelView = labelView;
    this.featureText = featureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, and the root is added by hand afterwards, so
    // bind always receives the layout root rather than the parent. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.home_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static HomeNavHeaderBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break leaves the labelled block, it
    // still holds the id that failed; for example, a layout lacking label_view reaches the throw
    // with id equal to R.id.label_view.
    int id;
    missingId: {
      id = R.id.profile_button;
      ImageView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }
      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }
      id = R.id.feature_text;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }
      return new HomeNavHeaderBinding((LinearLayout) rootView, profileButton, labelView, featureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
