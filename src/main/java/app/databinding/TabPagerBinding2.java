/*
 * Holds a ConstraintLayout with tabs, a ViewPager, a circular progress indicator, an extended
 * floating action button and a plain button; the constructor stores them and getRoot returns the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton extendedFab;

  @NonNull
  public final Button actionButton;

  /**
   * A ViewPager from the androidx.viewpager package, not ViewPager2, so it takes a PagerAdapter.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Tabs and pager are separate fields; linking them, for example with setupWithViewPager, is left
   * to the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  public TabPagerBinding2(@NonNull ConstraintLayout rootView,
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
  public View getRoot() {
    return rootView;
  }
}
