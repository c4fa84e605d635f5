/*
 * Bundles a drawer screen: bottom navigation, a toolbar, a title and a nested header binding,
 * stored by the constructor with getRoot returning the outer drawer.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DrawerScreenBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * A second DrawerLayout reference held apart from rootView; the constructor does not require a
   * different object, so both may point at the same drawer.
   */
  @NonNull
  public final DrawerLayout sideDrawer;

  /**
   * A TestCardBinding, so the header's views are reached through that binding's own fields.
   */
  @NonNull
  public final TestCardBinding navHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  public DrawerScreenBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout sideDrawer,
      @NonNull TestCardBinding navHeader, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.sideDrawer = sideDrawer;
    this.navHeader = navHeader;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
