/*
 * Holds the views of a profile screen under a RelativeLayout root. These are close and edit icons,
 * a CircularImageView avatar, an item list, a scroll view, name, email and phone texts, a title,
 * and a nested DualRootBinding. It is built only through its constructor, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.CircularImageView;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnEdit;

  /**
   * getRoot on this nested binding returns a ConstraintLayout when its variant is 0 and a
   * LinearLayout otherwise. Code using clContainer should not assume either root type.
   */
  @NonNull
  public final DualRootBinding clContainer;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order differs from field order: ivAvatar comes before btnEdit, and tvTitle comes
   * before the three TextViews. The constructor assigns by name, so callers must follow the
   * parameter list.
   */
  public ProfileScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull CircularImageView ivAvatar,
      @NonNull AppCompatImageView btnEdit, @NonNull RecyclerView rvItems,
      @NonNull NestedScrollView scrollView, @NonNull DualRootBinding clContainer,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.rvItems = rvItems;
    this.scrollView = scrollView;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
