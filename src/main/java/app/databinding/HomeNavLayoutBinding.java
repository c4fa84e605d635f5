/*
 * Gives typed access to the home_nav_layout tree: a LinearLayout root plus six descendants,
 * including a nested LinearLayout, an ImageView and four TextViews. Both inflate overloads lead
 * into bind, which resolves the six ids one after another. It stops at the first id that cannot be
 * found and turns it into an exception message carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for home_nav_layout.
 */
public final class HomeNavLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView profileView;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvMenuMyFamily;

  @NonNull
  public final TextView logoutText;

  public HomeNavLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView profileView, @NonNull LinearLayout llProfile, @NonNull ImageView ivProfile, @NonNull TextView tvProfileName, @NonNull TextView tvMenuMyFamily, @NonNull TextView logoutText) {
    this.rootView = rootView;
    this.profileView = profileView;
    this.llProfile = llProfile;
    this.ivProfile = ivProfile;
    this.tvProfileName = tvProfileName;
    this.tvMenuMyFamily = tvMenuMyFamily;
    this.logoutText = logoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNavLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and only added afterwards, so the View given to bind is
    // always the layout's own root, while parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.home_nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static HomeNavLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in field order, and when several views are absent only the earliest in
      // this sequence is reported; for example, a layout lacking both profile_view and logout_text
      // yields a message naming profile_view.
      id = R.id.profile_view;
      TextView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }
      id = R.id.ll_profile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }
      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }
      id = R.id.tv_menu_my_family;
      TextView tvMenuMyFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMyFamily == null) {
        break missingId;
      }
      id = R.id.logout_text;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }
      return new HomeNavLayoutBinding((LinearLayout) rootView, profileView, llProfile, ivProfile, tvProfileName, tvMenuMyFamily, logoutText);
    }
    // getResourceName turns the stored int id back into its package:type/entry name, such as one
    // ending in id/tv_menu_my_family, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
