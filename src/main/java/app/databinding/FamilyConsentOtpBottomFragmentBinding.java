/*
 * Holds the views of a bottom sheet in one of two layouts, marked by variant: 1 for the OTP layout
 * built by inflate and the first constructor, 0 for a layout with two buttons and an icon built by
 * the second constructor. Fields typed as View or a shared superclass, such as closeButton and
 * extraView, let both constructors fill the same set, so callers check variant before casting
 * them. inflate looks up each child of the OTP layout in turn and throws when one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplButton;
import zalberen.com.zalberen.ui.custom.LplOTPBar;

public final class FamilyConsentOtpBottomFragmentBinding implements ViewBinding {
  // Which of the two layouts this binding was built for: 1 for the OTP layout, 0 for the other.
  public final int variant;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton verifyButton;

  /**
   * Typed View because it holds an AppCompatImageButton in variant 1 and an LplButton in variant
   * 0.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageButton infoButton;

  /**
   * Holds the OTP bar in variant 1 and the icon image in variant 0.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  /**
   * Builds the OTP variant. The otpBar argument goes to extraView.
   */
  public FamilyConsentOtpBottomFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton verifyButton, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatImageButton infoButton, @NonNull LplOTPBar otpBar,
      @NonNull TextView descriptionText, @NonNull TextView headerText) {
    this.variant = 1;
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.closeButton = closeButton;
    this.infoButton = infoButton;
    this.extraView = otpBar;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
  }

  /**
   * Builds variant 0. The argument order differs from the other constructor, with descriptionText
   * in fourth place here. LplButton must be an AppCompatButton for the verifyButton assignment to
   * compile.
   */
  public FamilyConsentOtpBottomFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LplButton primaryButton, @NonNull LplButton secondButton,
      @NonNull TextView descriptionText, @NonNull ImageButton imageButton,
      @NonNull AppCompatImageView iconView, @NonNull TextView headerText) {
    this.variant = 0;
    this.rootView = rootView;
    this.verifyButton = primaryButton;
    this.closeButton = secondButton;
    this.descriptionText = descriptionText;
    this.infoButton = imageButton;
    this.extraView = iconView;
    this.headerText = headerText;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    // Both branches return rootView, so the result does not depend on variant.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /** The OTP bar, in variant 1 only; variant 0 holds an image view in extraView. */
  @NonNull
  public LplOTPBar getOtpBar() {
    // In variant 0 extraView is an AppCompatImageView, so this cast throws ClassCastException
    // there.
    return (LplOTPBar) extraView;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  @NonNull
  public static FamilyConsentOtpBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached; the parent, if any, only supplies layout parameters and the caller must
    // add the view itself.
    View rootView = inflater.inflate(R.layout.layout_family_consent_otp_bottom_fragment, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this block leaves id set to the child that was not found.
    missingId: {
      id = R.id.btnVerify;
      AppCompatButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.otpBarLayout;
      // Looked up as LplOTPBar; it is passed in the otpBar slot and ends up in extraView.
      LplOTPBar otpBar = ViewBindings.findChildViewById(rootView, id);
      if (otpBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Always the OTP constructor, so bindings from inflate have variant 1; the root must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new FamilyConsentOtpBottomFragmentBinding((RelativeLayout) rootView, verifyButton,
          closeButton, infoButton, otpBar, descriptionText, headerText);
    }
    // Reached only by a break; getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
