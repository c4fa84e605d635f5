/*
 * Holds the views of a radiology-not-allowed notice: a RelativeLayout root, an OK button and a
 * close image, set once through the constructor.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_radiology_not_allowed, found by the screen that inflates it.
 */
public final class RadiologyNotAllowedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView ivClose;

  public RadiologyNotAllowedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
  }

  /**
   * getRoot is narrowed to RelativeLayout, the root type here, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
