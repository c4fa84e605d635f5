/*
 * Wraps the activity_home_screen layout: a drawer root holding a content container and two
 * included navigation layouts. inflate builds the tree and passes it to bind. bind finds the
 * container and both includes by id, wraps each include in its own binding, and throws with the
 * first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for activity_home_screen.
 */
public final class ActivityHomeScreenBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final HomeNavHeaderBinding navHeader;

  @NonNull
  public final HomeNavLayoutBinding navLayout;

  /**
   * Always the same object as rootView: bind passes the cast root for both arguments, with no
   * separate lookup.
   */
  @NonNull
  public final DrawerLayout sideDrawer;

  public ActivityHomeScreenBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout homeContainer, @NonNull HomeNavHeaderBinding navHeader, @NonNull HomeNavLayoutBinding navLayout, @NonNull DrawerLayout sideDrawer) {
    this.rootView = rootView;
    this.homeContainer = homeContainer;
    this.navHeader = navHeader;
    this.navLayout = navLayout;
    this.sideDrawer = sideDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout's own root; attaching is done below
    // with addView.
    View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in order. The first that returns null breaks here with id set to that
    // view's id; for example, a missing nav_layout leaves id equal to the nav_layout id.
    missingId: {
      id = R.id.home_container;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }
      id = R.id.nav_header;
      View navHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderView == null) {
        break missingId;
      }
      HomeNavHeaderBinding navHeader = HomeNavHeaderBinding.bind(navHeaderView);
      id = R.id.nav_layout;
      View navLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (navLayoutView == null) {
        break missingId;
      }
      HomeNavLayoutBinding navLayout = HomeNavLayoutBinding.bind(navLayoutView);
      // Both DrawerLayout casts throw ClassCastException if the layout's root is another type.
      return new ActivityHomeScreenBinding((DrawerLayout) rootView, homeContainer, navHeader, navLayout, (DrawerLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
