/*
 * Groups the views of a delete-family-member bottom sheet: a RelativeLayout root, the btnYes and
 * btnNo LplButton fields, a description TextView and the closeButton ImageButton. The constructor
 * stores exactly the views it is given and getRoot returns the root, so the caller must find each
 * view and pass non-null references.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;

/**
 * Views of layout_delete_family_member_bottom_fragment, found by the screen that inflates it.
 */
public final class DeleteFamilyMemberBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LplButton btnNo;

  @NonNull
  public final LplButton btnYes;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageButton closeButton;

  public DeleteFamilyMemberBinding(@NonNull RelativeLayout rootView, @NonNull LplButton btnNo,
      @NonNull LplButton btnYes, @NonNull TextView description, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.description = description;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
