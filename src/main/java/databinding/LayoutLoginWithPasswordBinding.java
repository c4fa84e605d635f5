/*
 * Binds the views of layout_login_with_password: mobile and password fields, plus text views for
 * forgot password, login, OTP login, skip and version. inflate builds the tree and hands it to
 * bind, which finds seven views by id under the root and stops at the first one missing. The
 * constructor also fills three more fields, input, mobileInput and passwordInput, with references
 * to the same two EditText objects. A change made through one name is therefore seen through the
 * others.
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

/**
 * Binding for layout_login_with_password.
 */
public final class LayoutLoginWithPasswordBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this field's type is also a requirement on the
   * layout's top-level view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edtLoginActivityMobile;

  @NonNull
  public final EditText edtLoginActivityPassword;

  @NonNull
  public final TextView tvLoginActivityForgotPassword;

  @NonNull
  public final TextView tvLoginActivityLogin;

  @NonNull
  public final TextView tvLoginActivityOTPLogin;

  @NonNull
  public final TextView tvSkipLogin;

  @NonNull
  public final TextView tvVersion;

  /**
   * The same view as edtLoginActivityMobile, under the name its listeners use.
   */
  @NonNull
  public final EditText input;

  /**
   * The same view as edtLoginActivityMobile, under the name its listeners use.
   */
  @NonNull
  public final EditText mobileInput;

  /**
   * The same view as edtLoginActivityPassword, under the name its listeners use.
   */
  @NonNull
  public final EditText passwordInput;

  /**
   * Takes seven views besides the root. The three alias fields are derived inside rather than
   * passed in, so callers cannot make them differ.
   */
  public LayoutLoginWithPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtLoginActivityMobile, @NonNull EditText edtLoginActivityPassword,
      @NonNull TextView tvLoginActivityForgotPassword, @NonNull TextView tvLoginActivityLogin,
      @NonNull TextView tvLoginActivityOTPLogin, @NonNull TextView tvSkipLogin,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.edtLoginActivityMobile = edtLoginActivityMobile;
    this.edtLoginActivityPassword = edtLoginActivityPassword;
    this.tvLoginActivityForgotPassword = tvLoginActivityForgotPassword;
    this.tvLoginActivityLogin = tvLoginActivityLogin;
    this.tvLoginActivityOTPLogin = tvLoginActivityOTPLogin;
    this.tvSkipLogin = tvSkipLogin;
    this.tvVersion = tvVersion;
    // These three assignments add no new views; they reuse references already stored above. input,
    // mobileInput and edtLoginActivityMobile are one EditText, and passwordInput is
    // edtLoginActivityPassword.
    this.input = edtLoginActivityMobile;
    this.mobileInput = edtLoginActivityMobile;
    this.passwordInput = edtLoginActivityPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the returned root
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.layout_login_with_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutLoginWithPasswordBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error path can name the first missing view.
    int id;
    // Any null lookup breaks out of this block, and the return below is reached only when all
    // seven views were found.
    missingId: {
      id = R.id.edtLoginActivityMobile;
      // The lookup searches below rootView, not rootView itself.
      EditText edtLoginActivityMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginActivityMobile == null) {
        break missingId;
      }
      id = R.id.edtLoginActivityPassword;
      EditText edtLoginActivityPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginActivityPassword == null) {
        break missingId;
      }
      id = R.id.tvLoginActivityForgotPassword;
      TextView tvLoginActivityForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginActivityForgotPassword == null) {
        break missingId;
      }
      id = R.id.tvLoginActivityLogin;
      TextView tvLoginActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginActivityLogin == null) {
        break missingId;
      }
      id = R.id.tvLoginActivityOTPLogin;
      TextView tvLoginActivityOTPLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginActivityOTPLogin == null) {
        break missingId;
      }
      id = R.id.tvSkipLogin;
      TextView tvSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipLogin == null) {
        break missingId;
      }
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }
      // The LinearLayout cast happens only after every view is found; a wrong root type then fails
      // with ClassCastException instead of the missing-view error.
      return new LayoutLoginWithPasswordBinding((LinearLayout) rootView, edtLoginActivityMobile,
        edtLoginActivityPassword, tvLoginActivityForgotPassword, tvLoginActivityLogin,
        tvLoginActivityOTPLogin, tvSkipLogin, tvVersion);
    }
    // If, say, tvSkipLogin is absent, the first five lookups pass, id stays R.id.tvSkipLogin, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
