/*
 * Holds typed references to a ConstraintLayout root, a continue button of the app's LplButton type
 * and a description TextView. Views are supplied by the caller, and getRoot returns the root.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;

/**
 * Views of layout_lpl_family_profiles_success_bottom_fragment, found by the screen that inflates it.
 */
public final class CorporateBenefitsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LplButton btnContinue;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Stores the references unchanged, without null checks.
   */
  public CorporateBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LplButton btnContinue, @NonNull TextView descriptionTv) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
