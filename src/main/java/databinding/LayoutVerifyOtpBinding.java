/*
 * Binds layout_verify_otp: a LinearLayout with a verify button, a mobile number field in an
 * LplTextInputLayout, an LplOTPBar and a message label. bind looks up these five views by id and
 * fails on the first missing one. The constructor then fills three alias fields that point at
 * views it already holds. inflate creates the tree, optionally attaches it, and always goes
 * through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplOTPBar;
import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

/**
 * Binding for layout_verify_otp.
 */
public final class LayoutVerifyOtpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnVerifyNumber;

  @NonNull
  public final EditText edtVerifyMobileNumber;

  /**
   * The custom bar is bound as one view; nothing inside it is looked up here.
   */
  @NonNull
  public final LplOTPBar otpBarLayout;

  @NonNull
  public final LplTextInputLayout tilVerifyMobileNumber;

  @NonNull
  public final TextView tvMsgLabel;

  /**
   * The same view as btnVerifyNumber, under the name its listeners use.
   */
  @NonNull
  public final AppCompatButton submitButton;

  /**
   * The same view as edtVerifyMobileNumber, under the name its listeners use.
   */
  @NonNull
  public final EditText otpInput;

  /**
   * The same view as btnVerifyNumber, under the name its listeners use.
   */
  @NonNull
  public final AppCompatButton icon3;

  /**
   * Five views come in besides the root. The alias fields are set from these arguments, so no
   * extra lookup is done for them.
   */
  public LayoutVerifyOtpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnVerifyNumber, @NonNull EditText edtVerifyMobileNumber,
      @NonNull LplOTPBar otpBarLayout, @NonNull LplTextInputLayout tilVerifyMobileNumber,
      @NonNull TextView tvMsgLabel) {
    this.rootView = rootView;
    this.btnVerifyNumber = btnVerifyNumber;
    this.edtVerifyMobileNumber = edtVerifyMobileNumber;
    this.otpBarLayout = otpBarLayout;
    this.tilVerifyMobileNumber = tilVerifyMobileNumber;
    this.tvMsgLabel = tvMsgLabel;
    // submitButton and icon3 are the same AppCompatButton object as btnVerifyNumber, so a listener
    // or state set through one name is seen through all three.
    this.submitButton = btnVerifyNumber;
    // otpInput refers to edtVerifyMobileNumber, the EditText, not to otpBarLayout, so text read or
    // written through otpInput is that field's text.
    this.otpInput = edtVerifyMobileNumber;
    this.icon3 = btnVerifyNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerifyOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the result the layout root, as bind needs.
    View root = inflater.inflate(R.layout.layout_verify_otp, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutVerifyOtpBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so a failure names the first missing view.
    int id;
    missingId: {
      id = R.id.btnVerifyNumber;
      AppCompatButton btnVerifyNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyNumber == null) {
        break missingId;
      }
      id = R.id.edtVerifyMobileNumber;
      EditText edtVerifyMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyMobileNumber == null) {
        break missingId;
      }
      // If only the OTP bar is missing, the first two lookups pass and id stays R.id.otpBarLayout
      // for the error message.
      id = R.id.otpBarLayout;
      LplOTPBar otpBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpBarLayout == null) {
        break missingId;
      }
      id = R.id.tilVerifyMobileNumber;
      LplTextInputLayout tilVerifyMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilVerifyMobileNumber == null) {
        break missingId;
      }
      id = R.id.tvMsgLabel;
      TextView tvMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLabel == null) {
        break missingId;
      }
      // Reached only with all five views found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new LayoutVerifyOtpBinding((LinearLayout) rootView, btnVerifyNumber,
        edtVerifyMobileNumber, otpBarLayout, tilVerifyMobileNumber, tvMsgLabel);
    }
    // Resolves the stored id to its resource name so the exception message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
