/*
 * Declares the typed binding for the layout_camapign_row layout: four public view fields and
 * static factories that inflate or bind that layout. Each factory passes the layout id to the data
 * binding library, which builds the concrete binding class, and the result is cast to this type.
 * The overloads without a component argument pass DataBindingUtil's default component and delegate
 * to the deprecated overloads.
 */
package com.zalberen.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalberen.R;

public abstract class LayoutCamapignRowBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;
  @NonNull
  public final TextView tvCouponcode;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvExpirydate;
  /**
   * Views arrive already found by the subclass and are kept in final fields. Callers can read them
   * straight away, with no further lookups.
   */
  protected LayoutCamapignRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopy, TextView tvCouponcode, TextView tvDescription, TextView tvExpirydate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.tvCouponcode = tvCouponcode;
    this.tvDescription = tvDescription;
    this.tvExpirydate = tvExpirydate;
  }
  @NonNull
  public static LayoutCamapignRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutCamapignRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies the layout params for the inflated view, and attachToRoot decides whether the
    // view is also added to it.
    return (LayoutCamapignRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_camapign_row, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutCamapignRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutCamapignRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the layout's root params are not resolved against a container
    // and nothing is attached.
    return (LayoutCamapignRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_camapign_row, null, false, bindingComponent);
  }
  @NonNull
  public static LayoutCamapignRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutCamapignRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Used for a view already inflated from this layout; the library returns a binding typed for
    // R.layout.layout_camapign_row.
    return (LayoutCamapignRowBinding)bind(bindingComponent, view, R.layout.layout_camapign_row);
  }
}
