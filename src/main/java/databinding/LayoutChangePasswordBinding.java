/*
 * Ties the views of layout_change_password to final fields: a LinearLayout holding new and confirm
 * password fields, their LplTextInputLayout wrappers, a confirm label and five policy text views.
 * inflate builds the view tree from the layout resource and passes it to bind. bind looks up each
 * view by id under the root in a fixed order and builds the binding only when every lookup
 * succeeds. The one-argument inflate means no parent and no attaching, so the caller must add
 * getRoot to a container itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

/**
 * Binding for layout_change_password.
 */
public final class LayoutChangePasswordBinding implements ViewBinding {
  /**
   * The top-level view. bind casts the given root to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final LplTextInputLayout tilConfirmPassword;

  @NonNull
  public final LplTextInputLayout tilNewPassword;

  @NonNull
  public final TextView tvConfirmPassword;

  /**
   * tvPasswordPolicy1 to tvPasswordPolicy5 are five separate fields, not a list, so code that
   * updates them must name each one.
   */
  @NonNull
  public final TextView tvPasswordPolicy1;

  @NonNull
  public final TextView tvPasswordPolicy2;

  @NonNull
  public final TextView tvPasswordPolicy3;

  @NonNull
  public final TextView tvPasswordPolicy4;

  @NonNull
  public final TextView tvPasswordPolicy5;

  public LayoutChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtConfirmPassword, @NonNull EditText edtNewPassword,
      @NonNull LplTextInputLayout tilConfirmPassword, @NonNull LplTextInputLayout tilNewPassword,
      @NonNull TextView tvConfirmPassword, @NonNull TextView tvPasswordPolicy1,
      @NonNull TextView tvPasswordPolicy2, @NonNull TextView tvPasswordPolicy3,
      @NonNull TextView tvPasswordPolicy4, @NonNull TextView tvPasswordPolicy5) {
    this.rootView = rootView;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvPasswordPolicy1 = tvPasswordPolicy1;
    this.tvPasswordPolicy2 = tvPasswordPolicy2;
    this.tvPasswordPolicy3 = tvPasswordPolicy3;
    this.tvPasswordPolicy4 = tvPasswordPolicy4;
    this.tvPasswordPolicy5 = tvPasswordPolicy5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout params. Attaching, if asked
    // for, is done by hand below, so bind always receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_change_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutChangePasswordBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names exactly the lookup that failed.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path; only a full set of ten views reaches the return.
    missingId: {
      id = R.id.edtConfirmPassword;
      // findChildViewById searches the descendants of rootView, so a root that itself carries this
      // id does not match.
      EditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }
      id = R.id.edtNewPassword;
      EditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }
      id = R.id.tilConfirmPassword;
      LplTextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }
      id = R.id.tilNewPassword;
      LplTextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }
      id = R.id.tvConfirmPassword;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }
      id = R.id.tvPasswordPolicy1;
      TextView tvPasswordPolicy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordPolicy1 == null) {
        break missingId;
      }
      id = R.id.tvPasswordPolicy2;
      TextView tvPasswordPolicy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordPolicy2 == null) {
        break missingId;
      }
      id = R.id.tvPasswordPolicy3;
      TextView tvPasswordPolicy3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordPolicy3 == null) {
        break missingId;
      }
      id = R.id.tvPasswordPolicy4;
      TextView tvPasswordPolicy4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordPolicy4 == null) {
        break missingId;
      }
      id = R.id.tvPasswordPolicy5;
      TextView tvPasswordPolicy5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordPolicy5 == null) {
        break missingId;
      }
      // The cast comes after all lookups, so a missing view is reported before a wrong root type
      // is.
      return new LayoutChangePasswordBinding((LinearLayout) rootView, edtConfirmPassword,
        edtNewPassword, tilConfirmPassword, tilNewPassword, tvConfirmPassword, tvPasswordPolicy1,
        tvPasswordPolicy2, tvPasswordPolicy3, tvPasswordPolicy4, tvPasswordPolicy5);
    }
    // Turns the numeric id into its resource name so the message is readable. For example, if only
    // tilNewPassword is absent, the first three lookups pass, id is left at R.id.tilNewPassword,
    // and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
