/*
 * Holds the views of a form under a RelativeLayout root: a submit button, a text input, a close
 * button and three images. The constructor stores each parameter in a differently named field, and
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Each parameter goes to a field with a different name: btnSubmit to submitButton, etInput to
   * inputField, ibClose to closeButton, ivIcon to iconView, ivSmile to leftImage and ivTouch to
   * rightImage. The three ImageView parameters share a type, so their order alone decides which
   * field each one lands in.
   */
  public LoginFormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull TextInputEditText etInput, @NonNull ImageButton ibClose, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSmile, @NonNull ImageView ivTouch) {
    this.rootView = rootView;
    this.submitButton = btnSubmit;
    this.inputField = etInput;
    this.closeButton = ibClose;
    this.iconView = ivIcon;
    this.leftImage = ivSmile;
    this.rightImage = ivTouch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
