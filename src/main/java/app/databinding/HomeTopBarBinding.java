/*
 * Binds the home_top_bar layout: a ConstraintLayout root holding a CardView, an
 * AppCompatImageView, three TextViews and two nested parts wrapped by their own binding classes.
 * bind resolves the five plain views first and then the two nested roots. It passes each nested
 * root to the matching class's bind before moving on. Any absent id, at this level or inside a
 * nested part, stops the whole bind with an exception, so no partially filled holder is ever
 * returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for home_top_bar.
 */
public final class HomeTopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvProfile;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Holds whatever HomeCartBadgeBinding.bind returns for the view found under item_cart.
   */
  @NonNull
  public final HomeCartBadgeBinding itemCart;

  @NonNull
  public final HomeNotificationBadgeBinding layoutNotification;

  public HomeTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvProfile, @NonNull TextView tvInitials, @NonNull AppCompatImageView imgProfile, @NonNull TextView tvName, @NonNull TextView tvSubtitle, @NonNull HomeCartBadgeBinding itemCart, @NonNull HomeNotificationBadgeBinding layoutNotification) {
    this.rootView = rootView;
    this.cvProfile = cvProfile;
    this.tvInitials = tvInitials;
    this.imgProfile = imgProfile;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.itemCart = itemCart;
    this.layoutNotification = layoutNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so bind below always sees the
    // ConstraintLayout itself. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static HomeTopBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups proceed from cv_profile through layout_notification in field order, and the
      // labelled block is left by break at the first null. id then still names that view; for
      // example, a missing tv_subtitle is reported even if item_cart is also absent.
      id = R.id.cv_profile;
      CardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }
      id = R.id.tv_initials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }
      id = R.id.img_profile;
      AppCompatImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.item_cart;
      View itemCartView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartView == null) {
        break missingId;
      }
      // This nested bind runs before layout_notification is looked up, so any exception it raises
      // for the cart part takes precedence over a missing notification view.
      HomeCartBadgeBinding itemCart = HomeCartBadgeBinding.bind(itemCartView);
      id = R.id.layout_notification;
      View layoutNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationView == null) {
        break missingId;
      }
      HomeNotificationBadgeBinding layoutNotification = HomeNotificationBadgeBinding.bind(layoutNotificationView);
      return new HomeTopBarBinding((ConstraintLayout) rootView, cvProfile, tvInitials, imgProfile, tvName, tvSubtitle, itemCart, layoutNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
