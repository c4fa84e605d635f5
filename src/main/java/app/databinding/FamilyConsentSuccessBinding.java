/*
 * Holds the views of a family consent success bottom sheet: the RelativeLayout root, the ibClose
 * ImageButton and tvFamilyMemberName, a TextView. No lookup happens here; the constructor keeps
 * the references it receives, and getRoot returns that root unchanged.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_family_consent_success_bottom_fragment, found by the screen that inflates it.
 */
public final class FamilyConsentSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvFamilyMemberName;

  public FamilyConsentSuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibClose,
      @NonNull TextView tvFamilyMemberName) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tvFamilyMemberName = tvFamilyMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
