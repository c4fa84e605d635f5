/*
 * Binds fragment_onboarding_step, a LinearLayout holding an image, a title and a description.
 * inflate creates the tree and passes its root to bind. bind finds the three children by id and
 * constructs the binding, or throws before any binding exists if one is absent.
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
 * Binding for fragment_onboarding_step.
 */
public final class FragmentOnboardingStepBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivOnboarding;

  @NonNull
  public final TextView tvOnboardingDescription;

  @NonNull
  public final TextView tvOnboardingTitle;

  public FragmentOnboardingStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOnboarding,
      @NonNull TextView tvOnboardingDescription, @NonNull TextView tvOnboardingTitle) {
    this.rootView = rootView;
    this.ivOnboarding = ivOnboarding;
    this.tvOnboardingDescription = tvOnboardingDescription;
    this.tvOnboardingTitle = tvOnboardingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the step's own root, which bind casts to
    // LinearLayout, while parent still supplies layout params; attaching is done afterwards with
    // addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_step, parent, false);
    // parent is nullable, but a null parent with attachToParent true makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static FragmentOnboardingStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is image, description, title; the first absent view stops the search, so a
      // layout missing both the description and the title reports only tvOnboardingDescription.
      id = R.id.ivOnboarding;
      ImageView ivOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboarding == null) {
        break missingId;
      }
      id = R.id.tvOnboardingDescription;
      TextView tvOnboardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingDescription == null) {
        break missingId;
      }
      id = R.id.tvOnboardingTitle;
      TextView tvOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }
      // The cast to LinearLayout happens only after all three children are found.
      return new FragmentOnboardingStepBinding((LinearLayout) rootView, ivOnboarding,
          tvOnboardingDescription, tvOnboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
