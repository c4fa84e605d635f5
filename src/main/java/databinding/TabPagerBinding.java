/*
 * Holds typed references to a screen's views: a ConstraintLayout root with a tab strip, a pager,
 * an extended floating button, an action button and a circular progress indicator. There is no
 * inflate or bind, so whoever builds it must find the views and pass them to the constructor. The
 * binding only stores them and returns the root from getRoot.
 */
package databinding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_get_started, found by the screen that inflates it.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton extendedFab;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Each argument is stored as given, and nothing checks that the views sit under the root.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton extendedFab, @NonNull Button actionButton,
      @NonNull ViewPager pager, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.extendedFab = extendedFab;
    this.actionButton = actionButton;
    this.pager = pager;
    this.progressIndicator = progressIndicator;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
