/*
 * Binds item_coupon, a ConstraintLayout root with two ImageViews and six TextViews. bind checks
 * the eight ids in the order the constructor takes them and produces a holder only when every one
 * resolves; otherwise it reports the first one that did not. Both inflate overloads end in that
 * same bind, so a layout edit that drops or renames one of these ids shows up as an exception at
 * inflate time rather than as a null field later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for item_coupon.
 */
public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView tvCouponApply;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCouponDescription;

  @NonNull
  public final TextView tvKnowMore;

  @NonNull
  public final TextView tvMoreInfo;

  /**
   * All eight parameters are stored unchecked, so code that builds the holder directly must supply
   * non-null views itself; only bind enforces their presence.
   */
  public ItemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView fileNameView, @NonNull ImageView previewImage,
      @NonNull TextView tvCouponApply, @NonNull TextView tvCouponCode,
      @NonNull TextView tvCouponDescription, @NonNull TextView tvKnowMore,
      @NonNull TextView tvMoreInfo) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.fileNameView = fileNameView;
    this.previewImage = previewImage;
    this.tvCouponApply = tvCouponApply;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDescription = tvCouponDescription;
    this.tvKnowMore = tvKnowMore;
    this.tvMoreInfo = tvMoreInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned View is the ConstraintLayout, which bind then
    // casts. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There are eight sequential lookups. If, for example, tvCouponCode and tvMoreInfo were both
      // absent, control breaks out after the fifth lookup with id set to tvCouponCode, and the
      // later three are never tried.
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.fileNameView;
      TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }
      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      id = R.id.tvCouponApply;
      TextView tvCouponApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponApply == null) {
        break missingId;
      }
      id = R.id.tvCouponCode;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }
      id = R.id.tvCouponDescription;
      TextView tvCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescription == null) {
        break missingId;
      }
      id = R.id.tvKnowMore;
      TextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMore == null) {
        break missingId;
      }
      id = R.id.tvMoreInfo;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }
      return new ItemCouponBinding((ConstraintLayout) rootView, closeIcon, fileNameView,
        previewImage, tvCouponApply, tvCouponCode, tvCouponDescription, tvKnowMore, tvMoreInfo);
    }
    // The id's resource name, not its integer, goes into the message, so a failure names a view
    // such as tvKnowMore directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
