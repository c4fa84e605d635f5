/*
 * Holds a panel's views under a ConstraintLayout root: an action button, an icon, a Material
 * Slider, a message list and a title. It is built only by the constructor, which stores each
 * argument in the field of the same name, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

public final class SliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Typed as the Material Slider class rather than RangeSlider, so callers work through Slider's
   * single-value API.
   */
  @NonNull
  public final Slider rangeSlider;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  public SliderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAction,
      @NonNull AppCompatImageView ivIcon, @NonNull Slider rangeSlider,
      @NonNull RecyclerView rvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.rangeSlider = rangeSlider;
    this.rvMessage = rvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
