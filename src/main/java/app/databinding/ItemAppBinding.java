/*
 * Holds the ConstraintLayout root of item_app together with its image and name views. Callers find
 * these views themselves and pass them in, because this class has no inflate or bind method.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_app, found by the screen that inflates it.
 */
public final class ItemAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivApp;

  @NonNull
  public final TextView tvAppName;

  public ItemAppBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivApp,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    // rootLayout is set to the same object as rootView, so either field reaches the root.
    this.rootLayout = rootView;
    this.ivApp = ivApp;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
