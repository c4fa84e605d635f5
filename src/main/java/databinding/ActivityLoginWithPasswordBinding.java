/*
 * Ties activity_login_with_password to typed fields under a NestedScrollView root: three image
 * views, four included layouts each held as its own nested binding, and the privacy text. bind
 * looks them up in declaration order, building each nested binding right after its include is
 * found, and throws naming the first id that is missing. Three more fields reuse objects already
 * bound, so they need no lookups of their own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_login_with_password.
 */
public final class ActivityLoginWithPasswordBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundBottom;

  /**
   * Nested bindings for included layouts; their inner views are reached through them, not through
   * this class.
   */
  @NonNull
  public final LayoutChangePasswordBinding lytChangePassword;

  @NonNull
  public final LayoutLoginWithPasswordBinding lytLoginWithPassword;

  @NonNull
  public final LayoutVerifyOtpBinding lytVerifyOtp;

  @NonNull
  public final LayoutMobileInputBinding mobileInput;

  @NonNull
  public final TextView tvPrivacyLabel;

  /**
   * The same view as lytVerifyOtp, under the name its listeners use.
   */
  @NonNull
  public final LayoutVerifyOtpBinding sectionBottom;

  /**
   * The same view as lytLoginWithPassword, under the name its listeners use.
   */
  @NonNull
  public final LayoutLoginWithPasswordBinding sectionTop;

  /**
   * The same view as rootView, under the name its listeners use.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Takes nine arguments but fills twelve fields; the last three copy references from the ones
   * before.
   */
  public ActivityLoginWithPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivBackgroundBottom,
      @NonNull LayoutChangePasswordBinding lytChangePassword,
      @NonNull LayoutLoginWithPasswordBinding lytLoginWithPassword,
      @NonNull LayoutVerifyOtpBinding lytVerifyOtp, @NonNull LayoutMobileInputBinding mobileInput,
      @NonNull TextView tvPrivacyLabel) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundBottom = ivBackgroundBottom;
    this.lytChangePassword = lytChangePassword;
    this.lytLoginWithPassword = lytLoginWithPassword;
    this.lytVerifyOtp = lytVerifyOtp;
    this.mobileInput = mobileInput;
    this.tvPrivacyLabel = tvPrivacyLabel;
    // Assigned after the fields they copy; since nothing is looked up again, a change made to a
    // view through one name shows through its alias.
    this.sectionBottom = lytVerifyOtp;
    this.sectionTop = lytLoginWithPassword;
    this.scrollContent = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the NestedScrollView root itself is returned, then added to parent
    // only when asked.
    View root = inflater.inflate(R.layout.activity_login_with_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityLoginWithPasswordBinding bind(@NonNull View rootView) {
    // Holds each id just before its lookup, so the throw below names the one missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }
      id = R.id.ivBackgroundBottom;
      AppCompatImageView ivBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBottom == null) {
        break missingId;
      }
      id = R.id.lytChangePassword;
      // Each include is checked as a plain View before its binding's bind runs on it.
      View lytChangePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (lytChangePasswordView == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later ids here are looked up.
      LayoutChangePasswordBinding lytChangePassword = LayoutChangePasswordBinding.bind(lytChangePasswordView);
      id = R.id.lytLoginWithPassword;
      View lytLoginWithPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (lytLoginWithPasswordView == null) {
        break missingId;
      }
      LayoutLoginWithPasswordBinding lytLoginWithPassword = LayoutLoginWithPasswordBinding.bind(lytLoginWithPasswordView);
      id = R.id.lytVerifyOtp;
      View lytVerifyOtpView = ViewBindings.findChildViewById(rootView, id);
      if (lytVerifyOtpView == null) {
        break missingId;
      }
      LayoutVerifyOtpBinding lytVerifyOtp = LayoutVerifyOtpBinding.bind(lytVerifyOtpView);
      id = R.id.mobileInput;
      View mobileInputView = ViewBindings.findChildViewById(rootView, id);
      if (mobileInputView == null) {
        break missingId;
      }
      // mobileInput is the last include bound; only tvPrivacyLabel is looked up after it.
      LayoutMobileInputBinding mobileInput = LayoutMobileInputBinding.bind(mobileInputView);
      id = R.id.tvPrivacyLabel;
      TextView tvPrivacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyLabel == null) {
        break missingId;
      }
      // Reached when every lookup succeeded; a root that is not a NestedScrollView fails the cast.
      return new ActivityLoginWithPasswordBinding((NestedScrollView) rootView, ivBack, ivBackground,
        ivBackgroundBottom, lytChangePassword, lytLoginWithPassword, lytVerifyOtp, mobileInput,
        tvPrivacyLabel);
    }
    // Only runs after a break; a missing tvPrivacyLabel, for example, is named after all four
    // nested bindings have already been built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
