/*
 * Holds typed references to a row's ConstraintLayout root, a flag ImageView and a name TextView.
 * It is constructed from views found by the caller.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_country_item, found by the screen that inflates it.
 */
public final class CountryRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFlag;

  @NonNull
  public final TextView textViewName;

  /**
   * Stores each reference unchanged, without validation.
   */
  public CountryRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewFlag,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewFlag = imageViewFlag;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
