/*
 * Holds the views of a login prompt: the root ConstraintLayout, a login button and two text views,
 * passed in by the caller and kept in final fields.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_login_alert, found by the screen that inflates it.
 */
public final class LoginAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatTextView laterText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only assigns the given views; there is no lookup, so getRoot returns exactly the rootView
   * passed here.
   */
  public LoginAlertBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton loginButton,
      @NonNull AppCompatTextView laterText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.laterText = laterText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
