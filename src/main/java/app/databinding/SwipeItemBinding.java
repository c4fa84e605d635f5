/*
 * Binds the swipe_item layout, whose root is a SwipeRevealLayout, to an icon, a thumbnail and four
 * text views. inflate builds the view tree and passes it to bind. bind looks up each child by id
 * in a fixed order, stops at the first absent one and throws with its resource name, or else
 * builds the binding. bind uses the root itself as revealLayout, so a binding it builds has
 * rootView and revealLayout as one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.utils.custom.SwipeRevealLayout;

public final class SwipeItemBinding implements ViewBinding {
  public final SwipeRevealLayout rootView;

  public final AppCompatTextView textThree;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textOne;

  public final AppCompatTextView titleView;

  /**
   * When built by bind, this is the same SwipeRevealLayout as rootView.
   */
  public final SwipeRevealLayout revealLayout;

  public final ImageView thumbnail;

  public final AppCompatImageView iconView;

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

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards only when asked, so bind receives
    // the same root either way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds swipe_item; throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      // The root is cast rather than looked up, so this step cannot fail on a missing id. A root
      // that is not a SwipeRevealLayout throws ClassCastException here, after the icon and
      // thumbnail checks and before the text lookups.
      SwipeRevealLayout revealLayout = (SwipeRevealLayout) rootView;
      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.textOne;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }
      id = R.id.textTwo;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.textThree;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      return new SwipeItemBinding((SwipeRevealLayout) rootView, iconView, thumbnail, revealLayout,
            titleView, textOne, textTwo, textThree);
    }
    // Reached only through a break. For example, with textTwo absent, the icon, thumbnail, title
    // and textOne lookups pass and the message names textTwo's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
