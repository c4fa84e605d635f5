/*
 * Holds final references to a tab bar, a view pager and a toolbar binding under a ConstraintLayout
 * root. The constructor is the only way to build it, so the caller must supply each view, and
 * getRoot returns the root passed in.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import databinding.ToolbarBinding;

/**
 * Views of activity_family_member_consent_details, found by the screen that inflates it.
 */
public final class ActivityFamilyMemberConsentDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Included toolbar's binding, a ToolbarBinding from the databinding package rather than from
   * app.databinding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityFamilyMemberConsentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
