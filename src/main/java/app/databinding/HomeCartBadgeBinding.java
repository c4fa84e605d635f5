/*
 * Binds home_cart_badge, a FrameLayout holding one TextView for the cart count. The one-argument
 * inflate delegates with a null parent and no attaching. The three-argument form inflates the
 * layout and calls bind, which finds bg_cart_count and builds the binding or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for home_cart_badge.
 */
public final class HomeCartBadgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bgCartCount;

  public HomeCartBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView bgCartCount) {
    this.rootView = rootView;
    this.bgCartCount = bgCartCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCartBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and false keeps addView from
    // being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCartBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the badge's own root rather than parent, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.home_cart_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static HomeCartBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_cart_count;
      TextView bgCartCount = ViewBindings.findChildViewById(rootView, id);
      if (bgCartCount == null) {
        break missingId;
      }
      return new HomeCartBadgeBinding((FrameLayout) rootView, bgCartCount);
    }
    // Only one lookup exists, so the message can name only bg_cart_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
