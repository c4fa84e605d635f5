/*
 * Keeps the dialog's root FrameLayout, continue button, close image and title text as final fields
 * that the constructor sets once, and getRoot returns the stored FrameLayout. Nothing here looks
 * up views, so the caller finds all four and passes them non-null.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of report_tutorial_popup_dialog, found by the screen that inflates it.
 */
public final class TutorialPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView titleText;

  public TutorialPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.closeImage = closeImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
