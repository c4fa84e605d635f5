/*
 * Holds four views under a RelativeLayout root: btnOk as an AppCompatButton, familyMsg and
 * tvFamilyCode as AppCompatTextView fields, and ivClose as an AppCompatImageView. The constructor
 * assigns each argument to the matching final field with no lookup or check, so the caller that
 * finds the views must pass non-null references in this order.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_family_popup, found by the screen that inflates it.
 */
public final class FamilyPopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView familyMsg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvFamilyCode;

  public FamilyPopupBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatTextView familyMsg, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvFamilyCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.familyMsg = familyMsg;
    this.ivClose = ivClose;
    this.tvFamilyCode = tvFamilyCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
