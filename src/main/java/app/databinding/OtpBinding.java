/*
 * Holds an OTP entry layout rooted at a LinearLayout: a submit button, an LplEdittext input, an
 * LplOTPBar, a TextInputLayout and a resend label. Every field is set once from the constructor's
 * arguments, with no lookup, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import zalberen.com.zalberen.ui.custom.LplEdittext;
import zalberen.com.zalberen.ui.custom.LplOTPBar;

public final class OtpBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton submitButton;

  public final LplEdittext otpInput;

  public final LplOTPBar otpBar;

  public final TextInputLayout otpLayout;

  public final AppCompatTextView resendLabel;

  public OtpBinding(LinearLayout rootView, AppCompatButton submitButton,
      LplEdittext otpInput, LplOTPBar otpBar, TextInputLayout otpLayout,
      AppCompatTextView resendLabel) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.otpInput = otpInput;
    this.otpBar = otpBar;
    this.otpLayout = otpLayout;
    this.resendLabel = resendLabel;
  }

  /**
   * Returns the LinearLayout passed as rootView.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
