package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.utils.custom.SwipeRevealLayout;

/**
 * The root is a SwipeRevealLayout, and revealLayout is a separate field of the same type.
 */
public final class SwipeItemBinding implements ViewBinding {
  public final SwipeRevealLayout rootView;

  public final AppCompatTextView textThree;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textOne;

  public final AppCompatTextView titleView;

  public final SwipeRevealLayout revealLayout;

  public final ImageView thumbnail;

  public final AppCompatImageView iconView;

  /**
   * Parameter order is the reverse of field order. The three texts share a type, so they must be
   * passed as textOne, textTwo, textThree.
   */
  public SwipeItemBinding(SwipeRevealLayout rootView,
      AppCompatImageView iconView, ImageView thumbnail,
      SwipeRevealLayout revealLayout, AppCompatTextView titleView,
      AppCompatTextView textOne, AppCompatTextView textTwo,
      AppCompatTextView textThree) {
    this.rootView = rootView;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.textOne = textOne;
    this.titleView = titleView;
    this.revealLayout = revealLayout;
    this.thumbnail = thumbnail;
    this.iconView = iconView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
