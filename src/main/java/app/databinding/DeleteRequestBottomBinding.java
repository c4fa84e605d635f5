/*
 * Holds the views of a delete-request bottom sheet: its RelativeLayout root, the btnYes and btnNo
 * LplButton fields and the ibClose AppCompatImageButton. Nothing here searches the layout; the
 * constructor keeps whatever views it receives, and getRoot hands back the root given to it.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;

/**
 * Views of layout_delete_request_bottom_fragment, found by the screen that inflates it.
 */
public final class DeleteRequestBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LplButton btnNo;

  @NonNull
  public final LplButton btnYes;

  @NonNull
  public final AppCompatImageButton ibClose;

  public DeleteRequestBottomBinding(@NonNull RelativeLayout rootView, @NonNull LplButton btnNo,
      @NonNull LplButton btnYes, @NonNull AppCompatImageButton ibClose) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ibClose = ibClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
