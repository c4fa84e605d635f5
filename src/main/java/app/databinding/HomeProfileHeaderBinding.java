/*
 * Binds the home_profile_header layout: a LinearLayout root with two TextViews, a Button and a
 * notification badge that is itself wrapped in a HomeNotificationBadgeBinding. bind looks up the
 * children in order and, on reaching the badge, delegates to the badge's own bind, so one call
 * yields both the outer holder and the nested one. The first required view that is absent, at
 * either level, ends the process with an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for home_profile_header.
 */
public final class HomeProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView profileView;

  @NonNull
  public final TextView walletAmount;

  /**
   * A nested holder rather than a plain View; its getRoot is the view found under
   * notification_layout, and the badge's text view is reached through it.
   */
  @NonNull
  public final HomeNotificationBadgeBinding notificationLayout;

  @NonNull
  public final Button button;

  public HomeProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView profileView, @NonNull TextView walletAmount, @NonNull HomeNotificationBadgeBinding notificationLayout, @NonNull Button button) {
    this.rootView = rootView;
    this.profileView = profileView;
    this.walletAmount = walletAmount;
    this.notificationLayout = notificationLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static HomeProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_view;
      TextView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }
      id = R.id.wallet_amount;
      TextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }
      id = R.id.notification_layout;
      View notificationLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayoutView == null) {
        break missingId;
      }
      // This runs before the button lookup, so a badge lacking bg_notification_count throws from
      // the nested bind and names that id even if button is also absent. The nested exception is
      // not caught here and propagates unchanged.
      HomeNotificationBadgeBinding notificationLayout = HomeNotificationBadgeBinding.bind(notificationLayoutView);
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      return new HomeProfileHeaderBinding((LinearLayout) rootView, profileView, walletAmount, notificationLayout, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
