/*
 * Wraps the home_notification_badge layout, a FrameLayout root with a single TextView child. Other
 * bindings also use it to bind a badge view they found under their own root. inflate produces the
 * tree, and bind checks that the one required child exists before building the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for home_notification_badge.
 */
public final class HomeNotificationBadgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bgNotificationCount;

  public HomeNotificationBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView bgNotificationCount) {
    this.rootView = rootView;
    this.bgNotificationCount = bgNotificationCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_notification_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static HomeNotificationBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the id reported on failure can only be bg_notification_count. The
      // same exception surfaces from an outer bind when the badge view is found but lacks this
      // child.
      id = R.id.bg_notification_count;
      TextView bgNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (bgNotificationCount == null) {
        break missingId;
      }
      // The cast requires the badge root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new HomeNotificationBadgeBinding((FrameLayout) rootView, bgNotificationCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
