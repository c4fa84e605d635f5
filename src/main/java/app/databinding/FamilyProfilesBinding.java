/*
 * Wraps a ConstraintLayout root with its btnShowProfiles LplButton and ivClose AppCompatImageView.
 * The constructor only stores the three references it receives, and getRoot returns the root, so
 * these fields are exactly the views found by whatever code inflates the layout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;

/**
 * Views of layout_lpl_family_profiles_found_bottom_fragment, found by the screen that inflates it.
 */
public final class FamilyProfilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LplButton btnShowProfiles;

  @NonNull
  public final AppCompatImageView ivClose;

  public FamilyProfilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LplButton btnShowProfiles, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnShowProfiles = btnShowProfiles;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
