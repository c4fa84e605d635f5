package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The constructor stores both buttons exactly as given with no lookup or check; bind(View) takes
 * the button that is the root of notification_item_action_buttons for both.
 */
public final class DualButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * rootView again, under the name the action buttons adapter uses.
   */
  @NonNull
  public final MaterialButton firstButton;

  /**
   * button again, under the name the action buttons adapter uses.
   */
  @NonNull
  public final MaterialButton secondButton;

  public DualButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
    this.firstButton = rootView;
    this.secondButton = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException when rootView is null.
   */
  @NonNull
  public static DualButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MaterialButton button = (MaterialButton) rootView;
    return new DualButtonBinding(button, button);
  }
}
