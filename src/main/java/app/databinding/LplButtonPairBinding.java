/*
 * Holds a RelativeLayout with two LplButtons, a message text, a close button and an icon; the
 * constructor stores them and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;

public final class LplButtonPairBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LplButton firstButton;

  @NonNull
  public final LplButton secondButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Its arguments match, in order and type, the first six of the variant 0 constructor of
   * FamilyConsentOtpBottomFragmentBinding, which adds a header text.
   */
  public LplButtonPairBinding(@NonNull RelativeLayout rootView, @NonNull LplButton firstButton,
      @NonNull LplButton secondButton, @NonNull TextView messageText,
      @NonNull ImageButton closeButton, @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.messageText = messageText;
    this.closeButton = closeButton;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
